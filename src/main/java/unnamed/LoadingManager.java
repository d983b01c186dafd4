/*
 * Holds the loading-screen link, loading image URL, exit title and an article id in a single
 * instance created when the class loads. The fields are seeded from AppConfig, so if the AppConfig
 * constructor has not yet run they start from their defaults. showLoadingScreen calls the listener
 * at once and starts loading the image if a URL is known. It then always refetches the exit
 * config, and refetches the loading config at most once every 10 seconds. parseLoadingUrls and
 * ExitConfigCallback write their results back into these fields and into AppConfig.
 */
package unnamed;

import android.content.Context;

public class LoadingManager {
    private static LoadingManager instance = new LoadingManager();
    private long lastFetchTime = 0L;

    private String loadingImageUrl = "";
    String exitTitle = "";
    private String loadingUrl = "";
    int loadingAid = 0;

    private LoadingManager() {
        loadingImageUrl = (String) AppConfig.get("loading_imageurl", "");
        exitTitle = (String) AppConfig.get("exit_title", "");
        loadingUrl = (String) AppConfig.get("loading_url", "");
        // The Integer default makes AppConfig use getInt, so the cast holds.
        loadingAid = (Integer) AppConfig.get("loading_aid", Integer.valueOf(0));
    }

    public static LoadingManager getInstance() {
        return instance;
    }

    /**
     * Takes the first "http:" after an escaped anchor tag, up to the next "&quot;", as the link
     * URL, then does the same for an escaped img tag. A missing tag clears the field in memory
     * only. If no "&quot;" follows, substring throws and the field is left unchanged.
     */
    void parseLoadingUrls(String contentString) {
        try {
            String skey = "&lt;a";
            int index = contentString.indexOf(skey);
            String subStringContent;
            // For example, in &lt;a href=&quot;http:X&quot;, the text from http: up to the next
            // &quot; becomes loadingUrl and is saved to AppConfig.
            if (index > -1) {
                subStringContent = contentString.substring(index);
                skey = "http:";
                index = subStringContent.indexOf(skey);
                // An anchor with no http: after it leaves loadingUrl unchanged.
                if (index > -1) {
                    subStringContent = subStringContent.substring(index);
                    skey = "&quot;";
                    index = subStringContent.indexOf(skey);
                    this.loadingUrl = subStringContent.substring(0, index);
                    AppConfig.set("loading_url", this.loadingUrl);

                }
            } else {
                this.loadingUrl = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String skey = "&lt;img";
            int index = contentString.indexOf(skey);
            String subStringContent;
            if (index > -1) {
                subStringContent = contentString.substring(index);
                skey = "http:";
                index = subStringContent.indexOf(skey);
                if (index > -1) {
                    subStringContent = subStringContent.substring(index);
                    skey = "&quot;";
                    index = subStringContent.indexOf(skey);
                    this.loadingImageUrl = subStringContent.substring(0, index);
                    AppConfig.set("loading_imageurl", this.loadingImageUrl);
                }
            } else {
                this.loadingImageUrl = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fetch time is stamped even when parsing failed, which holds off the next
        // loading-config fetch for 10 seconds.
        this.lastFetchTime = System.currentTimeMillis();
    }

    private void fetchLoadingConfig(Context context) {
        // Requests the list for id 24, and ArticleSyncCallback handles the reply.
        ArticleListRequest req = ArticleListRequest.create(context, 24, 1);
        req.start(new ArticleSyncCallback(this, context));
    }

    private void fetchExitConfig(Context context) {
        ArticleListRequest req = ArticleListRequest.create(context, 36, 1);
        req.start(new ExitConfigCallback(this, context));
    }


    void loadAd(Context context, long aid) {
        // The long id is narrowed to int before it is stored and requested, so values above
        // Integer.MAX_VALUE wrap.
        this.loadingAid = ((int) aid);

        ArticleShowRequest req = ArticleShowRequest.create(context, loadingAid, 0);
        req.start(new AidLoadCallback(this));
    }

    public void showLoadingScreen(Context context, LoadListener callback) {
        if (context == null || callback == null)
            return;

        // onDone runs first and synchronously, before the image load and the fetches are started.
        callback.onDone();
        if ((this.loadingImageUrl != null) && (!"".equals(this.loadingImageUrl)))
            ImageLoader.getInstance().load(
                    context,
                    this.loadingImageUrl,
                    new LoadingImageCallback.DrawableCallback(this, callback));

        fetchExitConfig(context);
        // lastFetchTime starts at 0, so the first call always fetches. After a parse, a call 4 s
        // later skips the fetch and one 11 s later makes it.
        if (System.currentTimeMillis() - this.lastFetchTime > 10000L)
            fetchLoadingConfig(context);
    }

    public String getLoadingUrl() {
        return this.loadingUrl;
    }

    public String getExitTitle() {
        return this.exitTitle;
    }
}
