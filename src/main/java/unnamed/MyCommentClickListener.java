/*
 * Tapping a row of the user's own comments opens the comment screen for that item's id.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calridex.act.CommentActivity;

class MyCommentClickListener implements View.OnClickListener {
	final MyCommentViewHolder holder;
	private Context context;
	private MyComment item;

	public MyCommentClickListener(MyCommentViewHolder holder, Context ctx, MyComment item) {
		this.holder = holder;
		context = ctx;
		this.item = item;
	}

	public void onClick(View view) {
		// MyCommentTitleClickListener gives the same id to the details screen.
		CommentActivity.start(context, item.id);
	}
}
