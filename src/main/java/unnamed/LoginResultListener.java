/*
 * Receives a login outcome, with the token on success.
 */
package unnamed;

import com.calridex.account.entity.AccountToken;

public interface LoginResultListener {
	void onLoginSuccess(AccountToken token);
	void onLoginCancel();
}
