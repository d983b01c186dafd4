/*
 * Implements JavascriptInterfaceCallback by opening the article list for the current article's
 * typeId and the activity's channel name. Before the detail has loaded, it does nothing.
 */
package unnamed;

import com.calridex.act.ArticleDetailsActivity;
import com.calridex.act.ArticleListActivity;

public class RelatedArticleOpener implements JavascriptInterfaceCallback {
	final ArticleDetailsActivity activity;

	public RelatedArticleOpener(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void openRelatedArticles() {
		if (ArticleDetailsActivity.getArticleDetail(activity) != null) {
			int typeId = ArticleDetailsActivity.getArticleDetail(activity).typeId;
			ArticleListActivity.start(activity, String.valueOf(typeId), ArticleDetailsActivity.getChannelName(activity));
		}
	}
}
