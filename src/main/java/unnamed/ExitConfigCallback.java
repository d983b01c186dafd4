/*
 * Receives the article list fetched for id 36 during the loading screen. Each summary is converted
 * to an Article and the list is saved under that id. The stored content for 36 is then read back
 * into the LoadingManager's exitTitle and saved under exit_title, where the LoadingManager
 * constructor reads it on the next start. The start and error callbacks do nothing.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

class ExitConfigCallback implements TaskCallback<ArticleListResponse> {
    final LoadingManager owner;
    final Context context;

    ExitConfigCallback(LoadingManager loadingManager, Context context) {
        this.owner = loadingManager;
        this.context = context;
    }

    @Override
    public void onTaskStart(Request req) {
    }

    @Override
    public void onTaskError(Request req, RequestError error) {
    }

    @Override
    public void onTaskSuccess(Request req, ApiResult<ArticleListResponse> result) {
        ArticleListResponse response = result.data;
        // A null payload leaves both the stored list and exitTitle unchanged.
        if (response == null) return;
        
        ArrayList<Article> dstList = new ArrayList<Article>();

        List<ArticleSummary> resList = response.articles;
        if (resList != null) {
            for (int i = 0; i < resList.size(); i++) {
                dstList.add(Article.fromEntity( resList.get(i)));
            }

            ArticleDao.saveArticles(this.context, 36, dstList);
        }

        // exitTitle is refreshed even when the response held no articles, in which case it comes
        // from whatever was stored earlier.
        this.owner.exitTitle = ArticleDao.getContent(this.context, 36L);
        AppConfig.set("exit_title", this.owner.exitTitle);
    }
}
