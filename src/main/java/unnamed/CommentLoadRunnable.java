/*
 * Thread body for CommentLoadCallback: it casts the result data to CommentListResponse and hands
 * it, possibly null, to the activity.
 */
package unnamed;

class CommentLoadRunnable implements Runnable {
	final CommentLoadCallback parent;
	final ApiResult result;

	CommentLoadRunnable(CommentLoadCallback parent, ApiResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void run() {
		CommentListResponse value = (CommentListResponse) result.data;
		this.parent.activity.onCommentsLoaded(value);
	}
}
