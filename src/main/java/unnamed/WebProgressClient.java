/*
 * Chrome client that copies page-load progress into the trend view's progress bar.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calridex.view.WebViewTrend;

/**
 * 预览时Webview的加载进度条
 * 
 * 
 */
public class WebProgressClient extends WebChromeClient {

	final WebViewTrend trend;

	/**
	 * 构造函数
	 * 
	 * @param trend
	 *            Webview的控件
	 */
	public WebProgressClient(WebViewTrend trend) {
		this.trend = trend;
	}

	/**
	 * 显示页面加载进度条
	 * 
	 * @param view
	 *            控件
	 * @param newProgress
	 *            当前显示进度
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Below 100 the bar is made visible and given the new value. At 100 this method leaves the
		// bar as it is, and a missing bar is skipped.
		if (newProgress != 100) {
			if (trend.htmlprogessbar != null) {
				trend.htmlprogessbar.setVisibility(View.VISIBLE);
				trend.htmlprogessbar.setProgress(newProgress);
			}
		}
			
		super.onProgressChanged(view, newProgress);
	}
}
