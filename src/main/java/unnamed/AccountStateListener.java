/*
 * Turns the LoginCallback outcomes into onLogin and onLogout through default methods.
 */
package unnamed;

/**
 * 以onLogin/onLogout接收LoginChecker结果的回调：登录成功转到onLogin，
 * 取消（含已经登录）转到onLogout。
 */
public interface AccountStateListener extends LoginCallback {
	void onLogin();
	void onLogout();

	@Override
	default void onLoginSuccess() {
		onLogin();
	}

	@Override
	default void onLoginCancel() {
		onLogout();
	}
}
