/*
 * Callback fired when Weibo authorisation succeeds.
 */
package unnamed;

/**
 * 微博授权成功后的回调
 */
public interface AuthCallback {
	void onAuthorized();
}
