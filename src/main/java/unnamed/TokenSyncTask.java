/*
 * Copies the saved account token into the AccountManager. The manager's syncing flag is set while
 * this runs and cleared on both branches.
 */
package unnamed;

import android.content.Context;

import com.calridex.account.entity.AccountToken;

/**
 * 读取本地保存的当前登录用户Token信息并同步到账户管理器
 */
class TokenSyncTask {
	final AccountManager manager;
	private Context context;

	TokenSyncTask(AccountManager accountManager, Context context) {
		this.manager = accountManager;
		this.context = context.getApplicationContext();
	}

	private void markSyncing() {
		this.manager.syncing = true;
	}

	private void clearSyncing() {
		this.manager.syncing = false;
	}

	void syncToken() {
		markSyncing();
		AccountToken token = AccountStorage.loadToken(context);
		if (token == null) {
			clearSyncing();
		} else {
			// An empty or cleared store loads user id 0, so only a saved login is applied.
			if (token.getUserId() > 0) {
				AccountManager.applyToken(manager, token);
			}

			clearSyncing();
		}
	}
}
