/*
 * Refreshes the details activity's data on every load event (start, finish and error) and ignores
 * the error text.
 */
package unnamed;

import com.calridex.act.ArticleDetailsActivity;

public class DetailReloadListener implements LoadCallback {
	final ArticleDetailsActivity activity;

	public DetailReloadListener(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		ArticleDetailsActivity.refreshData(activity);
	}

	@Override
	public void onFinish() {
		ArticleDetailsActivity.refreshData(activity);
	}

	@Override
	public void onError(String error) {
		ArticleDetailsActivity.refreshData(activity);
	}
}
