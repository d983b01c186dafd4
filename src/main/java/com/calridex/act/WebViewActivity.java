/*
 * Shows one web page whose address arrives as the "url" extra that launch sets. onCreate reads
 * that extra before super.onCreate. setupViews configures the WebView, attaches the url-loading,
 * download and progress clients, loads the address and wires four controls. The progress methods
 * and the WebView are exposed through static methods that take the activity, for use by outside
 * classes.
 */
package com.calridex.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.calridex.R;
import com.calridex.abs.AbsActivity;

import org.apache.http.message.BasicNameValuePair;

import java.io.File;

import unnamed.ActivityLauncher;
import unnamed.WebChromeProgressClient;
import unnamed.WebDownloadListener;
import unnamed.WebUrlLoadingClient;

public class WebViewActivity extends AbsActivity {

	private ProgressBar progressBar;
	private WebView webView;
	private String url;

	public static void launch(Context context, String url) {
		ActivityLauncher.startActivityWithExtras(context, WebViewActivity.class, new BasicNameValuePair("url", url));
	}
 
	@Override
	protected void setupViews() {
		setContentView(R.layout.activity_webview_layout);
		progressBar = (ProgressBar) findViewById(R.id.htmlprogessbar);

		webView = (WebView) findViewById(R.id.webview_layout);
		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true); 
		webSettings.setSupportZoom(true);
		// The app cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and stored in the
		// app-private directory named cache.
		webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
		File dir = getApplicationContext().getDir("cache", Activity.MODE_PRIVATE);
		webSettings.setAppCachePath(dir.getPath());
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setPluginState(PluginState.ON);

		webView.setWebViewClient(new WebUrlLoadingClient(WebViewActivity.this));
		webView.setDownloadListener(new WebDownloadListener(this));

		webView.setWebChromeClient(new WebChromeProgressClient(WebViewActivity.this));

		// url is null if the activity started without an intent or without the extra.
		webView.loadUrl(url);

		// Each control id gets this activity as its click listener, and onClick below tells them
		// apart by id.
		setOnClickListeners(this, R.id.webview_stop_layout);
		setOnClickListeners(this, R.id.webview_refresh_layout);
		setOnClickListeners(this, R.id.webview_back_layout);
		setOnClickListeners(this, R.id.webview_arrow_layout);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("url");
		}
	}

	@Override
	public void onClick(View view) {
		// Stop closes the activity and refresh reloads the page. Back or forward moves through the
		// WebView history only when there is a page to move to; otherwise the press does nothing.
		super.onClick(view);
		switch (view.getId()) {
			case R.id.webview_stop_layout:
				finish();
				break;

			case R.id.webview_refresh_layout:
				webView.reload();
				break;

			case R.id.webview_back_layout:
				if (webView.canGoBack()) {
					webView.goBack();
				}
				break;

			case R.id.webview_arrow_layout:
				if (webView.canGoForward()) {
					webView.goForward();
				}
				break;

			default:
				break;
		}
		
	}

	private void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the bar on each update, and hideProgress hides it again. Both do nothing while
	 * progressBar is still null, before setupViews finds it.
	 */
	private void updateProgress(int process) {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(process);
		}
	}
	
	public static void hideProgressOf(WebViewActivity activity) {
		activity.hideProgress();
	}

	public static void updateProgressOf(WebViewActivity activity, int process) {
		activity.updateProgress(process);
	}
	
	public static WebView getWebView(WebViewActivity activity) {
		return activity.webView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extra is read first, so url is already set if the base class's onCreate runs
		// setupViews.
		readIntentExtras();
		super.onCreate(savedInstanceState);
	}
}
