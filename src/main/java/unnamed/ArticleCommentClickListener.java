/*
 * Handles a tap on the comment placeholder: when the activity's chat layout is not visible, it
 * calls showBarLeft on the activity; otherwise the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.calridex.act.ArticleDetailsActivity;

class ArticleCommentClickListener implements View.OnClickListener {
    final ArticleCommentInitTask outer;

    ArticleCommentClickListener(ArticleCommentInitTask outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (ArticleDetailsActivity.getChatLayout(outer.activity).getVisibility() != View.VISIBLE) {
            ArticleDetailsActivity.showBarLeft(outer.activity);
        }
    }
}
