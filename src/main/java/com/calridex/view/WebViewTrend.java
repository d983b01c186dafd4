/*
 * WebView set up for JavaScript, cache-first loading and zoom, which measures to its full content
 * height. Each finished page gets injected script through the "imagelistner" bridge: images then
 * open ImageShowActivity, and an element with id type_channel calls the
 * JavascriptInterfaceCallback. MyWebViewClient sends every link to WebViewActivity instead of
 * loading it here, and hides the optional progress bar when a page finishes or fails.
 */
package com.calridex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.calridex.R;
import com.calridex.act.ImageShowActivity;
import com.calridex.act.WebViewActivity;

import java.util.ArrayList;

import unnamed.JavascriptInterfaceCallback;
import unnamed.WebProgressClient;

public class WebViewTrend extends WebView {

    PointF downP = new PointF();
    PointF curP = new PointF();

    /**
     * Optional. It is set by setProgressBar and hidden by MyWebViewClient on page finish or error,
     * with a null check there.
     */
    public ProgressBar htmlprogessbar;
    /**
     * May stay null, so toChannelView checks it before calling.
     */
    JavascriptInterfaceCallback callback;

    public WebViewTrend(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public WebViewTrend(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WebViewTrend(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        WebSettings setting = getSettings();
        setting.setJavaScriptEnabled(true);
        //适应内容大小
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setAllowFileAccess(true);
        setting.setPluginState(WebSettings.PluginState.ON);
        //优先使用缓存:
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //支持缩放
        setting.setSupportZoom(true);
        //内置缩放：
        setting.setBuiltInZoomControls(false);
        // getDir creates the app-private directory if needed and returns it.
        String dir = getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        setting.setAppCachePath(dir);

        setBackgroundResource(R.color.full_transparent);

        // The name must match window.imagelistner in the script of addImageClickListner.
        addJavascriptInterface(new JavascriptInterface(this, context), "imagelistner");
        setWebChromeClient(new WebProgressClient(this));
        setWebViewClient(new MyWebViewClient(this));

    }

    /**
     * The script joins every img src into one comma-terminated string and gives each image an
     * onclick that passes that string and its own index to openImage. It then binds the
     * type_channel element to toChannelView, so it must run after the page has loaded.
     */
    public void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，
        // 在还是执行的时候调用本地接口传递url过去
        loadUrl("javascript:(function(){ var objs = document.getElementsByTagName(\"img\"); var imgurl='';  for(var i=0;i<objs.length;i++)   {    imgurl+=objs[i].src+',';    objs[i].onclick=(function(i)      {  \t\t\treturn function(){        \t\twindow.imagelistner.openImage(imgurl, i);  }    })(i); } var cjs = document.getElementById(\"type_channel\"); cjs.onclick=function()   {        window.imagelistner.toChannelView(); }  })()");
    }

    public void setJavascriptInterfaceCallback(JavascriptInterfaceCallback callback) {
        this.callback = callback;
    }

    public void setProgressBar(ProgressBar progress) {
        htmlprogessbar = progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same full-content measuring as ListViewTrend, so the page is not cut to the parent's
        // height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public static class JavascriptInterface {

        final WebViewTrend webViewTrend;
        private Context context;

        public JavascriptInterface(WebViewTrend webviewtrend, Context context) {
            webViewTrend = webviewtrend;
            this.context = context;
        }

        /**
         * The annotation is what exposes the method to page JavaScript on API 17 and later.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String urls, final int index) {
            // split drops trailing empty strings, so the script's final comma adds no entry:
            // "a.png,b.png," gives two URLs, and index picks one of them.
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

    public static class MyWebViewClient extends WebViewClient {

        final WebViewTrend webViewTrend;

        public MyWebViewClient(WebViewTrend webviewtrend) {
            super();
            webViewTrend = webviewtrend;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps this WebView on its page, and every navigation opens
            // WebViewActivity instead.
            WebViewActivity.launch(webViewTrend.getContext(),url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Injected here because the images must exist in the DOM, and it runs on every
            // finished page.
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
            // Also hidden on error so the bar does not stay visible.
            if (webViewTrend.htmlprogessbar != null) {
                webViewTrend.htmlprogessbar.setVisibility(View.GONE);
            }

            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
