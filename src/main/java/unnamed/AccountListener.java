/*
 * Callbacks for account login, logout and profile update; login and update pass the new token.
 */
package unnamed;

import com.calridex.account.entity.AccountToken;

/**
 * 账号变更的监听器，由AccountMonitor在收到账号广播时回调
 */
public interface AccountListener {
	void onAccountLogin(AccountToken token);
	void onAccountLogout();
	void onAccountUpdate(AccountToken token);
}
