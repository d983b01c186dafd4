/*
 * Tapping the title inside a comment row opens the article details screen with the comment's id,
 * title and formatted time. The image URL is empty because MyComment carries no image.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calridex.act.ArticleDetailsActivity;

class MyCommentTitleClickListener implements View.OnClickListener {
	final MyCommentViewHolder holder;
	private Context context;
	private MyComment item;

	public MyCommentTitleClickListener(MyCommentViewHolder holder, Context ctx, MyComment item) {
		this.holder = holder;
		context = ctx;
		this.item = item;
	}

	public void onClick(View view) {
	  String time = DateFormatUtil.formatDateTime(String.valueOf(item.time));
	  ArticleDetailsActivity.start(this.context, this.item.id, this.item.title, "", time);
	}
}
