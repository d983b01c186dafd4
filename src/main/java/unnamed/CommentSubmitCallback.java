/*
 * Callback for posting a comment: the loading indicator is shown when the task starts and hidden
 * on error or success. A ret of 0 shows a success toast, passes the returned data to the activity
 * and hides the keyboard; any other ret shows the server's message.
 */
package unnamed;

import com.calridex.R;
import com.calridex.act.CommentActivity;

public class CommentSubmitCallback implements TaskCallback<CommentListResponse> {
    final CommentActivity activity;

    public CommentSubmitCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(Request request) {
        CommentActivity.getLoadingController(activity).showLoading();
    }

    @Override
    public void onTaskError(Request request, RequestError error) {
        // Errors only hide the indicator; no message is shown.
        CommentActivity.getLoadingController(activity).hideLoading();
    }

    @Override
    public void onTaskSuccess(Request request, ApiResult<CommentListResponse> result) {
        CommentActivity.getLoadingController(activity).hideLoading();
        if (result.ret == 0) {
            ToastUtil.show(activity, R.string.comment_send_success);
            // The posted data is handed over before the keyboard is hidden.
            activity.onCommentPosted(result.data);
            CommentActivity.hideSoftInputOf(activity);
        } else {
            ToastUtil.show(activity, result.msg);
        }
    }
}
