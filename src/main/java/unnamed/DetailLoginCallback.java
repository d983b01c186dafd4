/*
 * Opens the comments after a login check, whether login succeeds or reports cancel. LoginChecker
 * reports cancel when the user is already logged in.
 */
package unnamed;

import com.calridex.act.ArticleDetailsActivity;

public class DetailLoginCallback implements LoginCallback {
	final ArticleDetailsActivity activity;

	public DetailLoginCallback(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess() {
		ArticleDetailsActivity.openComments(activity);
	}

	@Override
	public void onLoginCancel() {
		ArticleDetailsActivity.openComments(activity);
	}
}
