/*
 * Tracks page load progress in the web view screen: below 100 the progress is shown, and at 100 or
 * more it is hidden.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calridex.act.WebViewActivity;

public class WebChromeProgressClient extends WebChromeClient {
    final WebViewActivity activity;

    public WebChromeProgressClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            WebViewActivity.hideProgressOf(activity);
        } else {
            WebViewActivity.updateProgressOf(activity, newProgress);
        }
        // Focus is requested on every progress update, finished or not.
        WebViewActivity.getWebView(activity).requestFocus();
    }
}
