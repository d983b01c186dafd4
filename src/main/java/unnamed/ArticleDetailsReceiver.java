/*
 * Broadcast receiver that acts only on the article-detail action: it bumps the activity's comment
 * count, shows the new count and reloads the comments. Any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calridex.act.ArticleDetailsActivity;

/**
 * 广播接收处理
 */
public class ArticleDetailsReceiver extends BroadcastReceiver {
    final ArticleDetailsActivity activity;

    private ArticleDetailsReceiver(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    public ArticleDetailsReceiver(ArticleDetailsActivity activity, DetailReloadListener mDetailListener) {
        this(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.calridex.article.detail.action".equals(intent.getAction())) {
            // 更新评论界面
            ArticleDetailsActivity.incrementCommentCount(activity);
            // The count is incremented before it is read, so the view gets the updated value; for
            // example, 4 becomes 5 before setCount.
            ArticleDetailsActivity.getCommentNumView(activity).setCount(ArticleDetailsActivity.getCommentCount(activity));
            ArticleDetailsActivity.loadComments(activity);
        }
    }
}
