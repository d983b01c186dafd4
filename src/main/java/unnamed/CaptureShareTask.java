/*
 * Runnable that gives ViewCapturer the article screen's web view and the article's title,
 * description and url to share a capture. The values are read when run, not when built.
 */
package unnamed;

import com.calridex.act.ArticleDetailsActivity;

/**
 * Shares a capture of the article's web view with its title, description and url.
 */
public class CaptureShareTask implements Runnable {
    final ArticleDetailsActivity activity;

    public CaptureShareTask(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The article detail must already be loaded, since its fields are read without a null
        // check.
        ViewCapturer.getInstance().shareCapturedArticle(activity,
                ArticleDetailsActivity.getWebView(activity),
                ArticleDetailsActivity.getArticleDetail(activity).title,
                ArticleDetailsActivity.getArticleDetail(activity).description,
                ArticleDetailsActivity.getArticleDetail(activity).url);
    }
}
