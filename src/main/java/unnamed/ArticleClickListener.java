/*
 * Handles a tap on an article row. It opens the in-app details screen, or a web view when the
 * article carries a redirect URL, then records the article as read.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calridex.R;
import com.calridex.act.ArticleDetailsActivity;
import com.calridex.act.WebViewActivity;

class ArticleClickListener implements View.OnClickListener {
	final ArticleViewHolder holder;
	private Context context;
	private Article article;

	public ArticleClickListener(ArticleViewHolder holder, Context ctx, Article item) {
		this.holder = holder;
		context = ctx;
		article = item;
	}

	public void onClick(View view) {
		String realurl = article.redirectUrl;
		// A null or empty redirect URL sends the article to the details screen, with its publish
		// time formatted for display.
		if (realurl == null || "".equals(realurl)) {
			String time = DateFormatUtil
					.formatDateTime(String.valueOf(article.pubDate));
			ArticleDetailsActivity.start(context, article.id, article.title,
					article.imageUrl, time);
		} else {
			WebViewActivity.launch(context, realurl);
		}

		// 置为已读状态
		article.readFlag = 1;
		// The read mark goes on the in-memory item, into storage and onto the row's title colour.
		// The row therefore stays gray now and when it is rebound from this item.
		ArticleDao.markRead(context, article.id);
		holder.titleView.setTextColor(context.getResources().getColor(
				R.color.gray));
	}
}
