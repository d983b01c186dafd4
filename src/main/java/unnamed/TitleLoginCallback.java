/*
 * Same flow as FragmentTitleLoginCallback for an activity-based title bar: success passes the
 * current token from AccountManager to onAccountLogin, and onLoginCancel starts UserInfoActivity
 * from the stored activity.
 */
package unnamed;

import android.content.Intent;

import com.calridex.abs.AbsTitleActivity;
import com.calridex.account.UserInfoActivity;

/**
 * 标题栏头像点击后的登录回调：登录成功显示新头像；已经登录则打开用户信息页。
 */
public class TitleLoginCallback implements LoginCallback {
	final AbsTitleActivity activity;

	public TitleLoginCallback(AbsTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess() {
		activity.onAccountLogin(AccountManager.getInstance().getAccountToken());
	}

	@Override
	public void onLoginCancel() {
		activity.startActivity(new Intent(activity, UserInfoActivity.class));
	}
}
