package unnamed;

import com.calridex.R;
import com.calridex.act.CommentActivity;

/**
 * Drives the comment list's loading indicator around a comment submit request.
 */
public class CommentSubmitCallback implements ResultCallback<CommentListResponse> {
    final CommentActivity activity;

    public CommentSubmitCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(RequestInfo request) {
        CommentActivity.getAdapter(activity).showLoading();
    }

    @Override
    public void onError(RequestInfo request, ErrorInfo error) {
        // The indicator is hidden on error too, so it never stays up after a failure.
        CommentActivity.getAdapter(activity).hideLoading();
    }

    @Override
    public void onResult(RequestInfo request, ResponseWrapper<CommentListResponse> result) {
        CommentActivity.getAdapter(activity).hideLoading();
        // Only ret 0 counts as success; any other value shows the server's message instead.
        if (result.ret == 0) {
            ToastUtil.show(activity, R.string.comment_send_success);
            // The posted data is handed over before the list is reloaded.
            activity.onCommentPosted(result.data);
            CommentActivity.reloadData(activity);
        } else {
            ToastUtil.showText(activity, result.msg);
        }
    }
}
