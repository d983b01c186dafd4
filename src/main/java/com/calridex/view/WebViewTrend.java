package com.calridex.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.calridex.R;

import unnamed.JavascriptInterfaceCallback;
import unnamed.WebProgressClient;

public class WebViewTrend extends WebView {

    PointF downP = new PointF();
    PointF curP = new PointF();

    public ProgressBar htmlprogessbar;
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
        String dir = getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        setting.setAppCachePath(dir);

        setBackgroundResource(R.color.full_transparent);

        addJavascriptInterface(new WebViewTrend$JavascriptInterface(this, context), "imagelistner");
        setWebChromeClient(new WebProgressClient(this));
        setWebViewClient(new WebViewTrend$MyWebViewClient(this));

    }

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
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
