package com.calridex.view;

import android.content.Context;

import com.calridex.act.ImageShowActivity;

import java.util.ArrayList;

public class WebViewTrend$JavascriptInterface {

    final WebViewTrend webViewTrend;
    private Context context;

    public WebViewTrend$JavascriptInterface(WebViewTrend webviewtrend, Context context) {
        webViewTrend = webviewtrend;
        this.context = context;
    }

    @android.webkit.JavascriptInterface
    public void openImage(String urls, final int index) {
        String[] split = urls.split(",");
        ArrayList<String> imageList = new ArrayList<>();
        for (String item : split) {
            imageList.add(item);
        }

        ImageShowActivity.start(context, imageList, index);
    }

    @android.webkit.JavascriptInterface
    public void toChannelView() {
        if (webViewTrend.callback != null) {
            webViewTrend.callback.openRelatedArticles();
        }

    }
}
