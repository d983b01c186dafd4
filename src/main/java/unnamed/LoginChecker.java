/*
 * Runs a callback once the user is logged in. An existing login calls onLoginCancel right away, a
 * login in progress only shows a toast, and otherwise a login screen is started and its success is
 * forwarded.
 */
package unnamed;

import android.content.Context;

import com.calridex.R;

public class LoginChecker {
	public static void checkLogin(final Context context, final LoginCallback callback) {
		boolean logged = AccountManager.getInstance().isLoggedIn(context);
		if (logged) {
			if (callback != null) {
				callback.onLoginCancel();
			}
		} else {
			boolean logging = AccountManager.getInstance().isLoggingIn(context);
			if (logging) {
				ToastUtil.show(context, R.string.login_logining);
			} else {
				LoginResultListener listener = new LoginResultForwarder(callback);
				AccountManager.getInstance().getLoginRequestManager().startLogin(context, listener);
			}
		}
	}
}
