/*
 * Runs on the thread started by AsyncResultCallback, casting the result's data to
 * ArticleListResponse and passing it, possibly null, to the activity.
 */
package unnamed;

class AsyncResultRunnable implements Runnable {
	final AsyncResultCallback parent;
	final ApiResult result;

	AsyncResultRunnable(AsyncResultCallback parent, ApiResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void run() {
		ArticleListResponse value = (ArticleListResponse) result.data;
		this.parent.activity.onArticleListLoaded(value);
	}
}
