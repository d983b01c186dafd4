/*
 * Collects a username and password for a new account, validates them and starts RegisterRequest
 * with a callback bound to this activity. On success, finishWithToken only returns the token as
 * the activity result. UserLoginActivity, which opens this page for a result, saves and announces
 * it. getHelper and deliverToken expose the loading dialog controller and that finishing step to
 * code outside the class.
 */
package com.calridex.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calridex.R;
import com.calridex.abs.AbsActivity;
import com.calridex.account.entity.AccountToken;

import java.util.regex.Pattern;

import unnamed.LoadingDialogController;
import unnamed.RegisterCallback;
import unnamed.RegisterRequest;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.TypefaceUtil;
import unnamed.UsernameValidator;

/**
 * 注册新用户
 */
public class UserRegisterActivity extends AbsActivity {

	private EditText usernameInput;
	private EditText passwordInput;
	
	private LoadingDialogController helper;
	
	public static LoadingDialogController getHelper(UserRegisterActivity activity) {
		return activity.helper;
	}
	
	public static void deliverToken(UserRegisterActivity activity, AccountToken token) {
		activity.finishWithToken(token);
	}
	
	/**
	 * 返回token
	 */
	private void finishWithToken(AccountToken token) {
		// Unlike the login page, nothing is saved or broadcast here; the "token" key must match
		// what UserLoginActivity reads.
		Intent data = new Intent();		//用于返回LoginActivity处
        data.putExtra("token", token);
        setResult(Activity.RESULT_OK, data);
        
        //关闭自己
        finish();
	}
	
	private void initTitle() {
		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText(R.string.title_register);
		TypefaceUtil.applyTypeface(title);
		title.getPaint().setFakeBoldText(true);
	}
	
	private void initViews() {
		usernameInput  = (EditText) findViewById(R.id.edit_username);
		passwordInput  = (EditText) findViewById(R.id.edit_pwd);
		
		TextView back = (TextView) findViewById(R.id.head_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
	}
	
	private void initRegisterButton() {
		Button submit = (Button) findViewById(R.id.action_doregister);
        submit.setTypeface(TypefaceUtil.getTypeface());
        submit.getPaint().setFakeBoldText(true);
        
        setOnClickListeners(this, R.id.action_doregister);
	}
	
	private void goBack() {
		//关闭当前页
		finish();
	}

    private void doRegister() {
        String loginName = usernameInput.getText().toString();
        // Same order as login: empty name, rejected name, empty password, then the format check
        // below. The first failure shows its toast and stops.
        if(StringUtil.isEmpty(loginName)) {
        	ToastUtil.show(this, R.string.register_username_isnull);
            return;
        } else if (!UsernameValidator.isValid(loginName)) {
            ToastUtil.show(this, R.string.login_username_format);
            return;
        }

        String password = passwordInput.getText().toString();
        if(StringUtil.isEmpty(password)) {
        	ToastUtil.show(this, R.string.register_pwd_isnull);
            return;
        } 
        
        // 密码至少要有一个字母和一个数字
        Pattern pwdNumberPattern = Pattern.compile("\\S*[0-9]+\\S*");
        Pattern pwdLetterPattern = Pattern.compile("\\S*[a-zA-Z]+\\S*");
        // matches() needs the whole string to fit, and \S* allows no whitespace. A password must
        // therefore contain a digit and a letter and no spaces: "abc123" passes, "abcdef" fails
        // the digit pattern, and "ab 12c" fails both.
        if (!pwdNumberPattern.matcher(password).matches() || !pwdLetterPattern.matcher(password).matches()){
        	ToastUtil.show(this, R.string.login_pwd_format);
            return;
        } 
        
        // The username and the password are each passed twice, with an empty string and a fixed
        // text value filling the remaining two arguments.
        RegisterRequest.create(this, loginName, password, password, loginName, "", "男").start(new RegisterCallback(this));
	}
	
	@Override
	protected void setupViews() {
        setContentView(R.layout.activity_user_register_layout);
        
        helper = new LoadingDialogController(this);
        
        initTitle();
        initViews();
        initRegisterButton();
	}

    @Override
    public void onClick(View v) {
        super.onClick(v);
        
        switch(v.getId()) {
	        case R.id.head_back:
	        	goBack();
	        	break;
	            
	        case R.id.action_doregister:
	            doRegister();
	            break;
        }
    }

}
