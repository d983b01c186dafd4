/*
 * Opens the details screen for the tapped recommended article. Its pubDate is turned into a string
 * and formatted with DateFormatUtil, then passed along with the id, title and image URL.
 */
package unnamed;

import android.view.View;

import com.calridex.act.ArticleDetailsActivity;

class RecommendItemClickListener implements View.OnClickListener {
	final RecommendListRenderer renderer;
	final Article article;

	RecommendItemClickListener(RecommendListRenderer renderer, Article record) {
		this.renderer = renderer;
		this.article = record;
	}

	@Override
	public void onClick(View v) {
		String pubDate = DateFormatUtil.formatDateTime(String.valueOf(article.pubDate));
		ArticleDetailsActivity.start(renderer.activity, article.id, article.title, article.imageUrl, pubDate);
	}
}
