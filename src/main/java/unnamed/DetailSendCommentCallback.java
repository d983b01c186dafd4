/*
 * LoginCallback for the article screen that sends the comment whichever way the login check ends.
 */
package unnamed;

import com.calridex.act.ArticleDetailsActivity;

/**
 * The comment is sent after either outcome, since cancel also covers the already-logged-in case.
 */
public class DetailSendCommentCallback implements LoginCallback {
	final ArticleDetailsActivity activity;

	public DetailSendCommentCallback(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess() {
		activity.sendComment();
	}

	@Override
	public void onLoginCancel() {
		activity.sendComment();
	}
}
