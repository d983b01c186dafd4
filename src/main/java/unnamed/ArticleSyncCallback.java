/*
 * Handles the article-list reply: it converts each summary with Article.fromEntity and saves the
 * batch under category 24 through ArticleDao. It then reads the newest stored id for that category
 * and passes it to the owner's loadAd.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

class ArticleSyncCallback implements TaskCallback<ArticleListResponse> {

	final LoadingManager owner;
	final Context context;

	ArticleSyncCallback(LoadingManager owner, Context ctx) {
		this.owner = owner;
		this.context = ctx;
	}

	@Override
	public void onTaskStart(Request req) {
	}

	@Override
	public void onTaskError(Request req, RequestError error) {
	}

	@Override
	public void onTaskSuccess(Request req, ApiResult<ArticleListResponse> result) {
		// result itself is not null-checked here, only its data.
		ArticleListResponse resp = result.data;
		if (resp != null) {
			List<Article> articles = new ArrayList<Article>();
			List<ArticleSummary> items = resp.articles;
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					ArticleSummary item = items.get(i);
					articles.add(Article.fromEntity(item));
				}
				ArticleDao.saveArticles(context, 24, articles);
			}
			// Runs even when the reply has no article list, so loadAd still receives the newest id
			// already stored, or 0 if none.
			long lastId = ArticleDao.getLatestId(context, 24L);
			owner.loadAd(context, lastId);
		}
	}
}
