/*
 * Keeps the logged-in user's AccountToken in one process-wide instance and announces every change
 * with a broadcast limited to this app's package. notifyLogin and updateToken store a token the
 * caller has already saved, while logout clears storage itself. autoLogin hands off to
 * TokenSyncTask, which sets the token through applyToken without a broadcast and toggles syncing
 * while it reads. Broadcasts carry a change code and the token, which is null on logout.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calridex.account.entity.AccountToken;

/**
 * 账号管理器（单例）：持有当前登录用户的令牌。登录、资料更新和注销时发送账号变更广播，
 * 由AccountMonitor接收。令牌的本地存储见AccountStorage，登录流程见LoginRequestManager。
 */
public class AccountManager {

	/**账号变更广播，AccountMonitor监听的Action*/
	private static final String ACTION_ACCOUNT_INFO = "com.calridex.account.info";

	/**广播中的变更类型：1注销，2登录，3信息更新*/
	private static final int CODE_LOGOUT = 1;
	private static final int CODE_LOGIN = 2;
	private static final int CODE_UPDATE = 3;

	private static AccountManager instance = null;

	/**当前登录用户的令牌，未登录时为null*/
	private AccountToken token = null;

	/**TokenSyncTask读取本地令牌期间为true，即登录进行中*/
	boolean syncing = false;

	/**唯一的登录流程处理对象*/
	private LoginRequestManager loginRequestManager = new LoginRequestManager();

	private AccountManager() {
	}

	/**
	 * Synchronized so two threads calling first at once cannot make two instances.
	 */
	public static synchronized AccountManager getInstance() {
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}

	/**
	 * 供TokenSyncTask设置自动登录读到的令牌，不发送广播
	 */
	static void applyToken(AccountManager manager, AccountToken token) {
		manager.token = token;
	}

	/**
	 * 当前登录用户的令牌，未登录时返回null
	 */
	public AccountToken getAccountToken() {
		return token;
	}

	public boolean isLoggedIn(Context context) {
		return token != null;
	}

	/**
	 * 是否正在登录（正在从本地同步令牌）
	 */
	public boolean isLoggingIn(Context context) {
		return syncing;
	}

	/**
	 * 自动登录：读取本地保存的令牌
	 */
	public void autoLogin(Context context) {
		new TokenSyncTask(this, context).syncToken();
	}

	/**
	 * 登录成功：先持有令牌（之后的回调会读取它），再发送登录广播。令牌已由调用方保存。
	 */
	public void notifyLogin(Context context, AccountToken token) {
		this.token = token;
		sendAccountBroadcast(context, CODE_LOGIN, token);
	}

	/**
	 * 用户信息更新：持有新令牌并发送更新广播。令牌已由调用方保存。
	 */
	public void updateToken(Context context, AccountToken token) {
		this.token = token;
		sendAccountBroadcast(context, CODE_UPDATE, token);
	}

	/**
	 * 注销：清除本地令牌并发送注销广播
	 */
	public void logout(Context context) {
		// Storage is cleared before the broadcast, so receivers reading stored data see the
		// logged-out state.
		AccountStorage.clearToken(context);
		token = null;
		sendAccountBroadcast(context, CODE_LOGOUT, null);
	}

	/**
	 * 当前用户的ID，未登录时为0
	 */
	public int getUserId(Context context) {
		return token == null ? 0 : token.getUserId();
	}

	public LoginRequestManager getLoginRequestManager() {
		return loginRequestManager;
	}

	/**
	 * 发送只在本应用内传递的账号变更广播
	 */
	private void sendAccountBroadcast(Context context, int code, AccountToken account) {
		Intent intent = new Intent(ACTION_ACCOUNT_INFO);
		intent.setPackage(context.getPackageName());
		// Receivers branch on this code, one of CODE_LOGOUT, CODE_LOGIN or CODE_UPDATE.
		intent.putExtra("code", code);
		intent.putExtra("extra_account", account);
		context.sendBroadcast(intent);
	}
}
