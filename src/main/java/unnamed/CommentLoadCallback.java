/*
 * Receives the comment list and passes it to the details activity on a newly started thread. Start
 * and error events do nothing, so a failed load never reaches the activity.
 */
package unnamed;

import com.calridex.act.ArticleDetailsActivity;

public class CommentLoadCallback implements TaskCallback<CommentListResponse> {
	final ArticleDetailsActivity activity;

	public CommentLoadCallback(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskStart(Request request) {
	}

	@Override
	public void onTaskError(Request request, RequestError error) {
	}

	@Override
	public void onTaskSuccess(Request request, ApiResult<CommentListResponse> result) {
		new Thread(new CommentLoadRunnable(this, result)).start();
	}
}
