/*
 * Web view client that loads every navigated URL in the same web view and returns true, so no
 * other app is asked to open it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calridex.act.WebViewActivity;

public class WebUrlLoadingClient extends WebViewClient {
    final WebViewActivity activity;

    public WebUrlLoadingClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
