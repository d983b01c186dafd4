/*
 * Rebuilds the comment section from a list of Feedback records. It shows the section, binds the
 * title layout's click to the activity, removes old rows and adds one bound row per record.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.calridex.R;
import com.calridex.act.ArticleDetailsActivity;

import java.util.List;

public class CommentListRenderer implements Runnable {
	final ArticleDetailsActivity activity;
	final List comments;

	public CommentListRenderer(ArticleDetailsActivity activity, List comments) {
		this.activity = activity;
		this.comments = comments;
	}

	@Override
	public void run() {
		ArticleDetailsActivity.getCommentLayout(activity).setVisibility(View.VISIBLE);

		ArticleDetailsActivity.bindClicks(activity, activity, new int[] { R.id.detail_about_comment_title_layout });
		// Clearing first lets the renderer run again without duplicating rows.
		ArticleDetailsActivity.getCommentGroup(activity).removeAllViews();
		for (int i = 0; i < comments.size(); ++i) {
			Feedback record = (Feedback) comments.get(i);
			CommentViewHolder holder = new CommentViewHolder();
			View view = holder.createView(activity);
			holder.bind(activity, record, view);
			// Odd indexes (1, 3, ...) get a white background, while even rows keep the layout's
			// own background.
			if (i % 2 != 0) {
				view.setBackgroundResource(R.color.white);
			}

			ArticleDetailsActivity.getCommentGroup(activity).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
}
