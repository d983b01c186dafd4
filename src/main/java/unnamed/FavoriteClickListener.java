/*
 * Opens the details screen for a tapped favorite, passing its id, title, image URL and
 * display-formatted publish time. The row itself shows the saved time, not this one.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calridex.act.ArticleDetailsActivity;

class FavoriteClickListener implements View.OnClickListener {
	final FavoriteViewHolder holder;
	private Context context;
	private Favorite favorite;

	public FavoriteClickListener(FavoriteViewHolder holder, Context ctx, Favorite item) {
		this.holder = holder;
		context = ctx;
		favorite = item;
	}

	public void onClick(View view) {
		String time = DateFormatUtil.formatDateTime(String
				.valueOf(favorite.pubDate));
		ArticleDetailsActivity.start(context, favorite.id, favorite.title, favorite.imageUrl,
				time);
	}
}
