/*
 * Applies a loaded article detail to the activity: its favorite state, comment count and HTML
 * body. A request error shows a fixed load-error message, a null result does nothing, and a result
 * with null data shows the loading-error state.
 */
package unnamed;

import com.calridex.act.ArticleDetailsActivity;

public class DetailLoadCallback implements TaskCallback<ArticleDetail> {
	final ArticleDetailsActivity activity;

	public DetailLoadCallback(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskStart(Request request) {
	}

	@Override
	public void onTaskError(Request request, RequestError error) {
		ArticleDetailsActivity.showLoadError(activity, "网络加载信息出错啦!!!");
	}

	@Override
	public void onTaskSuccess(Request request, ApiResult<ArticleDetail> result) {
		if (result != null) {
			ArticleDetailsActivity.setArticleDetail(activity, result.data);
			if (ArticleDetailsActivity.getArticleDetail(activity) != null) {
				// A stowed value above 0 marks the article as already favorited; 0 or below shows
				// the unfavorited state.
				if (ArticleDetailsActivity.getArticleDetail(activity).stowed > 0) {
					ArticleDetailsActivity.showFavoritedState(activity);
				} else {
					ArticleDetailsActivity.showUnfavoritedState(activity);
				}

				// The count is stored before the view reads it back, so the view shows backCount.
				ArticleDetailsActivity.setCommentCount(activity, ArticleDetailsActivity.getArticleDetail(activity).backCount);
				ArticleDetailsActivity.getCommentNumView(activity).setCount(ArticleDetailsActivity.getCommentCount(activity));

				String body = ArticleDetailsActivity.getArticleDetail(activity).body;
				ArticleDetailsActivity.loadHtml(activity, body);
			} else {
				ArticleDetailsActivity.showLoadingError(activity);
			}
		}
	}
}
