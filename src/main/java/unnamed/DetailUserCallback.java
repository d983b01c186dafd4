/*
 * Toggles the article's favorite after a login check, passing the account manager's current token.
 * Success and cancel both take this path, because LoginChecker reports cancel for a user who is
 * already logged in.
 */
package unnamed;

import com.calridex.account.entity.AccountToken;
import com.calridex.act.ArticleDetailsActivity;

public class DetailUserCallback implements LoginCallback {
	final ArticleDetailsActivity activity;

	public DetailUserCallback(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess() {
		AccountToken token = AccountManager.getInstance().getAccountToken();
		activity.toggleFavorite(token);
	}

	@Override
	public void onLoginCancel() {
		AccountToken token = AccountManager.getInstance().getAccountToken();
		activity.toggleFavorite(token);
	}
}
