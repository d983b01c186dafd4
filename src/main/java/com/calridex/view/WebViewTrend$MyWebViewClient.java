package com.calridex.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calridex.act.WebViewActivity;

public class WebViewTrend$MyWebViewClient extends WebViewClient {

    final WebViewTrend webViewTrend;

    public WebViewTrend$MyWebViewClient(WebViewTrend webviewtrend) {
        super();
        webViewTrend = webviewtrend;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebViewActivity.launch(webViewTrend.getContext(),url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        webViewTrend.addImageClickListner();

        if (webViewTrend.htmlprogessbar != null) {
            webViewTrend.htmlprogessbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (webViewTrend.htmlprogessbar != null) {
            webViewTrend.htmlprogessbar.setVisibility(View.GONE);
        }

        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
