/*
 * Adapts a LoginResultListener to a LoginCallback. Success is forwarded without the token when a
 * callback exists, and cancel is dropped.
 */
package unnamed;

import com.calridex.account.entity.AccountToken;

final class LoginResultForwarder implements LoginResultListener {
	final LoginCallback callback;

	LoginResultForwarder(LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onLoginSuccess(AccountToken token) {
		if (callback != null) {
			callback.onLoginSuccess();
		}
	}

	@Override
	public void onLoginCancel() {

	}
}
