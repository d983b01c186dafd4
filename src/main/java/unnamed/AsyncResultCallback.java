/*
 * Takes the article-list request result and hands it to the details activity on a newly started
 * thread. Start and error events are ignored, so a failed request never reaches the activity.
 */
package unnamed;

import com.calridex.act.ArticleDetailsActivity;

public class AsyncResultCallback implements TaskCallback<ArticleListResponse> {
	final ArticleDetailsActivity activity;

	public AsyncResultCallback(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskStart(Request request) {
	}

	@Override
	public void onTaskError(Request request, RequestError error) {
	}

	@Override
	public void onTaskSuccess(Request request, ApiResult<ArticleListResponse> result) {
		new Thread(new AsyncResultRunnable(this, result)).start();
	}
}
