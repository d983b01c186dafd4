/*
 * Shows an image decoded from a file whose path arrives in the launching intent, along with a
 * touchable image view and a paged strip with a circle indicator. The share action captures the
 * content layout through ViewCapturer. It hands that image path, with the title, description and
 * url from the intent, to a picture-type share popup. Intent extras are read before the base
 * onCreate runs, and the file at the given path is deleted when the activity is destroyed.
 */
package com.calridex.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.calridex.R;
import com.calridex.abs.AbsTitleActivity;
import com.calridex.lib.viewpagerindicator.CirclePageIndicator;

import java.io.File;

import org.apache.http.message.BasicNameValuePair;

import unnamed.ActivityLauncher;
import unnamed.BitmapUtil;
import unnamed.CaptureListenerAdapter;
import unnamed.CapturePagerAdapter;
import unnamed.CaptureTouchListener;
import unnamed.SharePopupWindow;
import unnamed.ViewCapturer;

public class ArticleCaptureActivity extends AbsTitleActivity {

	private String title;
	private String description;
	private ImageView captureImage;
	private View contentLayout;
	private ImageView captureTxtView;
	private ViewPager viewPager;
	private String filePath;
	private CirclePageIndicator pageIndicator;
	/**
	 * Content size is only stored here; it is written and read through the static setters and
	 * getters below, and nothing in this class computes it.
	 */
	private int contentHeight;
	private int contentWidth;
	private String url;

	/**
	 * The extra keys here must match the ones read in readIntentExtras.
	 */
	public static void start(Context context, String title, String desc,
			String filePath, String url) {

		ActivityLauncher.startActivityWithExtras(context,
				ArticleCaptureActivity.class,
				new BasicNameValuePair("title", title),
				new BasicNameValuePair("description", desc),
				new BasicNameValuePair("filepath", filePath),
				new BasicNameValuePair("url", url));

	}

	private void readIntentExtras() {
		Intent intent = this.getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			description = intent.getStringExtra("description");
			filePath = intent.getStringExtra("filepath");
			url = intent.getStringExtra("url");
		}
	}

	private void initContentLayout() {
		captureImage = (ImageView) findViewById(R.id.capture_image);
		// The displayed image is the file passed to start; deleteCaptureFile removes that same
		// file, so it must stay on disk until this screen is destroyed.
		Bitmap bitmap = BitmapUtil.decodeBitmapFile(filePath);
		captureImage.setImageBitmap(bitmap);
		contentLayout = findViewById(R.id.content_layout);
		captureTxtView = (ImageView) findViewById(R.id.capture_txt);
		captureTxtView.setOnTouchListener(new CaptureTouchListener(this));

		viewPager = (ViewPager) findViewById(R.id.capture_viewpager);
		viewPager.setAdapter(new CapturePagerAdapter(this, this));

		pageIndicator = (CirclePageIndicator) findViewById(R.id.capture_indicator);
		// The pager gets its adapter before the indicator is bound to it, so the indicator sees
		// the pages from the start.
		pageIndicator.setViewPager(viewPager);
	}

	@Override
	protected void onContentInflated(View contentLayout) {
		super.showHeadBack();
		super.showShareAction();
		this.initContentLayout();
	}

	@Override
	protected void onHeadActionClicked(View actionView) {
		super.onHeadActionClicked(actionView);
		// Any head action click, after the base handling, opens the share popup anchored to the
		// clicked view.
		showShareDialog(actionView);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_capture_layout;
	}

	private void showShareDialog(View actionView) {
		SharePopupWindow popupWindow = new SharePopupWindow(this, SharePopupWindow.PICTURE);
		popupWindow.setActivity(this);
		popupWindow.setTitle(title);
		popupWindow.setDescription(description);
		popupWindow.setUrl(url);
		// The shared image is a fresh capture of contentLayout, taken each time the popup opens,
		// and not the file at filePath.
		popupWindow.setImagePath(ViewCapturer.getInstance().captureView(this,
				contentLayout));

		popupWindow.setListener(new CaptureListenerAdapter(this));

		popupWindow.show(actionView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read first, so title, filePath and url are already set if the base onCreate
		// leads to onContentInflated and initContentLayout.
		this.readIntentExtras();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.deleteCaptureFile();
	}

	private void deleteCaptureFile() {
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Static accessors give a class holding the activity access to its private views and size
	 * fields; the setters return the value they store.
	 */
	public static ImageView getCaptureTxtView(ArticleCaptureActivity activity) {
		return activity.captureTxtView;
	}

	public static View getContentLayout(ArticleCaptureActivity activity) {
		return activity.contentLayout;
	}

	public static int setContentHeight(ArticleCaptureActivity activity, int val) {
		activity.contentHeight = val;
		return val;
	}

	public static int getContentHeight(ArticleCaptureActivity activity) {
		return activity.contentHeight;
	}

	public static int getContentWidth(ArticleCaptureActivity activity) {
		return activity.contentWidth;
	}

	public static int setContentWidth(ArticleCaptureActivity activity,
			int contentWidth) {
		activity.contentWidth = contentWidth;
		return contentWidth;
	}

}
