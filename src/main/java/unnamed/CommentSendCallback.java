/*
 * Tracks a comment-send request. The activity's loading indicator is shown when the task starts
 * and hidden on both error and success, and the server's ret code decides between the success path
 * and showing the server's message.
 */
package unnamed;

import android.view.View;

import com.calridex.R;
import com.calridex.act.ArticleDetailsActivity;

public class CommentSendCallback implements TaskCallback<CommentListResponse> {
	final ArticleDetailsActivity activity;

	public CommentSendCallback(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskStart(Request request) {
		ArticleDetailsActivity.getLoadingController(activity).showLoading();
	}

	@Override
	public void onTaskError(Request request, RequestError error) {
		ArticleDetailsActivity.getLoadingController(activity).hideLoading();
	}

	@Override
	public void onTaskSuccess(Request request, ApiResult<CommentListResponse> result) {
		ArticleDetailsActivity.getLoadingController(activity).hideLoading();

		// On ret 0, this hides the soft input, bumps the local comment count, toasts, passes on
		// the data and scrolls.
		if (result.ret == 0) {
			ArticleDetailsActivity.hideSoftInput(activity);
			// Increments the activity's stored count and returns the new value, so 5 comments
			// become 6 on the count view.
			int commentCount = ArticleDetailsActivity.preIncrementCommentCount(activity);
			ArticleDetailsActivity.getCommentNumView(activity).setCount(commentCount);
			ToastUtil.show(activity, R.string.comment_send_success);
			activity.onCommentSent(result.data);
			// View.FOCUS_DOWN scrolls to the bottom.
			ArticleDetailsActivity.getScrollView(activity).fullScroll(View.FOCUS_DOWN);
		} else {
			// Any non-zero ret shows the server's msg text as the toast.
			ToastUtil.show(activity, result.msg);
		}
	}
}
