/*
 * Collects a username and password, checks them locally and hands them to LoginRequest with a
 * callback bound to this activity. A successful login, or a registration that returns a token,
 * ends in finishWithToken. That step sends the token back as the activity result, saves it and
 * notifies AccountManager. The static getHelper and deliverToken give code outside the class
 * access to the loading dialog controller and to that private finishing step.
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

import unnamed.AccountManager;
import unnamed.AccountStorage;
import unnamed.LoadingDialogController;
import unnamed.LoginRequest;
import unnamed.LoginTaskCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.TypefaceUtil;
import unnamed.UsernameValidator;

/**
 * 用户登陆
 */
public class UserLoginActivity extends AbsActivity {
	
	/**注册页面的请求码*/
	private final static int REQUEST_REGISTER = 1;
	
	private EditText usernameInput;
	private EditText passwordInput;
	
	/**
	 * Created in setupViews, so getHelper returns null if called before the views are set up.
	 */
	private LoadingDialogController helper;
	
	public static LoadingDialogController getHelper(UserLoginActivity activity) {
		return activity.helper;
	}
	
	public static void deliverToken(UserLoginActivity activity, AccountToken token) {
		activity.finishWithToken(token);
	}
	
	/**
	 * 返回token
	 */
	private void finishWithToken(AccountToken token) {
		Intent data = new Intent();		//用于返回LoginRequestManager处
        data.putExtra("token", token);
        // The result must be set before finish(); the calls after finish() still run, since
        // finish() only asks for the activity to close.
        setResult(Activity.RESULT_OK, data);
        
        //关闭自己
        finish();
        
        //存储令牌
        AccountStorage.saveToken(this, token);
        
        //通知应用，登陆成功了
        AccountManager.getInstance().notifyLogin(UserLoginActivity.this, token);
	}
	
	private void initViews() {
		usernameInput = (EditText) findViewById(R.id.username);
		// Focus is cleared from both fields so neither starts focused; setupViews hides the soft
		// keyboard afterwards.
		usernameInput.clearFocus();
		
		passwordInput = (EditText) findViewById(R.id.password);
		passwordInput.clearFocus();
		
		TextView back = (TextView) findViewById(R.id.head_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		
		TextView register = (TextView) findViewById(R.id.head_operate);
		register.setVisibility(View.VISIBLE);
		register.setText(R.string.login_doregister);
		register.setOnClickListener(this);
	}
	
	private void initTitle() {
		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText(R.string.title_login);
		TypefaceUtil.applyTypeface(title);
		title.getPaint().setFakeBoldText(true);
	}
	
	private void initLoginButton() {
		Button submit = (Button) findViewById(R.id.action_dologin);
        submit.setTypeface(TypefaceUtil.getTypeface());
        submit.getPaint().setFakeBoldText(true);
        
        setOnClickListeners(this, R.id.action_dologin);
        setOnClickListeners(this, R.id.action_forget_pwd);
	}
	
	private void goBack() {
		//关闭本Activity
		finish();
	}
	
	private void goToRegister() {
		Intent intent = new Intent();
		intent.setClass(this, UserRegisterActivity.class);
		startActivityForResult(intent, REQUEST_REGISTER);
	}

	private void doLogin() {
        //验证用户名
        String loginName = usernameInput.getText().toString();
        // Checks run in order and stop at the first failure, so only one toast shows: an empty
        // name, then a name UsernameValidator rejects, then an empty password.
        if(StringUtil.isEmpty(loginName)) {
        	ToastUtil.show(this, R.string.login_username_isnull);
            return;
        } else if (!UsernameValidator.isValid(loginName)) {
            ToastUtil.show(this, R.string.login_username_format);
            return;
        }

        //密码验证
        String password = passwordInput.getText().toString();
        if(StringUtil.isEmpty(password)) {
        	ToastUtil.show(this, R.string.login_pwd_isnull);
            return;
        } 
        
        // Here the password is only checked for emptiness; the letter-and-digit rule applies only
        // on registration.
        LoginRequest.create(this, loginName, password).start(new LoginTaskCallback(this));
	}
	
	@Override
	protected void setupViews() {
        setContentView(R.layout.activity_user_login_layout);
        
        // The dialog controller is built before the views, so it exists whenever a click can start
        // a request.
        helper = new LoadingDialogController(this);
        
        initTitle();
        initViews();
        initLoginButton();
        
        hideSoftInput();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode) {
		// A registration that ends with RESULT_OK carries its token under the same "token" key. It
		// is finished through here, so it is saved and announced like a normal login. Any other
		// result or request code is ignored and the login page stays open.
		case REQUEST_REGISTER:
			//注册返回
			if (resultCode == Activity.RESULT_OK) {
				AccountToken token = data.getParcelableExtra("token");
				finishWithToken(token);
			}
			break;
		}
	}

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
	        case R.id.head_back:
	        	//返回
	        	goBack();
	        	break;
	            
	        case R.id.action_dologin:
	        	//提交登陆
	            doLogin();
	            break;
	            
	        case R.id.head_operate:
	        	//去注册
	        	goToRegister();
	        	break;
        }
    }
	
}
