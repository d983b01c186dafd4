/*
 * Shows the signed-in user's page with a title and a logout action; tapping the action logs out
 * through AccountManager and then closes the page.
 */
package com.calridex.account;

import android.view.View;
import android.widget.TextView;

import com.calridex.R;
import com.calridex.abs.AbsActivity;

import unnamed.AccountManager;

/**
 * 用户信息展现页(登陆成功状态)
 */
public class UserInfoActivity extends AbsActivity {

	private void initTitle() {
		TextView title = (TextView) findViewById(R.id.head_title);
		title.setText(R.string.title_userinfo);
	}

	private void initListeners() {
		setOnClickListeners(this, R.id.action_dologinout);
	}
	
	private void logout() {
		AccountManager.getInstance().logout(this);
		
		//关闭当前页
		finish();
	}
	
	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_user_info_layout);
		
		initTitle();
		initListeners();
	}

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then this page handles its own id; other ids fall
        // through with no action.
        super.onClick(v);
        switch(v.getId()) {
            case R.id.action_dologinout:
                logout();
                break;
        }
    }

}
