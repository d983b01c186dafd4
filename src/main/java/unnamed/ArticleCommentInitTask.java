/*
 * Runnable that resets the article's comment area. It shows the comment layout, passes the comment
 * title layout id to bindClicks, and clears the comment group. It then adds one inflated
 * placeholder at full width and wrapped height, and that placeholder's taps go to
 * ArticleCommentClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calridex.R;
import com.calridex.act.ArticleDetailsActivity;

public class ArticleCommentInitTask implements Runnable {
    final ArticleDetailsActivity activity;

    public ArticleCommentInitTask(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArticleDetailsActivity.getCommentLayout(activity).setVisibility(View.VISIBLE);
        ArticleDetailsActivity.bindClicks(activity, activity, new int[]{
                R.id.detail_about_comment_title_layout
        });
        // Clearing first keeps repeated runs from stacking several placeholders in the group.
        ArticleDetailsActivity.getCommentGroup(activity).removeAllViews();
        View placeholder = LayoutInflater.from(activity).inflate(
                R.layout.include_comment_not_layout, null);
        placeholder.setOnClickListener(new ArticleCommentClickListener(this));
        ArticleDetailsActivity.getCommentGroup(activity).addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
