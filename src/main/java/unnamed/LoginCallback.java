/*
 * Implementations must treat onLoginCancel as the already-logged-in path, not only as a
 * cancellation.
 */
package unnamed;

/**
 * LoginChecker的回调。已经登录时直接回调onLoginCancel，登录成功回调onLoginSuccess。
 */
public interface LoginCallback {
	void onLoginSuccess();
	void onLoginCancel();
}
