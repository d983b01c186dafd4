/*
 * Supplies one zoomable image page per url to a ViewPager. instantiateItem inflates a page, starts
 * loading its url into the TouchImageView with a failure drawable and a callback that holds the
 * page's progress bar, and adds the page to the container. setPrimaryItem then hands the image
 * view of the current page to the ImageShowViewPager.
 */
package com.calridex.act.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.calridex.R;
import com.calridex.lib.imageshow.ImageShowViewPager;
import com.calridex.lib.imageshow.TouchImageView;

import java.util.ArrayList;

import unnamed.ImageLoadingCallback;

public class ImagePagerAdapter extends PagerAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Overwritten on every instantiateItem, so it holds the last page built, which need not be the
	 * page on screen.
	 */
	private TouchImageView currentImage;
	private ArrayList<String> urls;

	public ImagePagerAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setUrls(ArrayList<String> urls) {
		this.urls = urls;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		// Zero until setUrls is called. setUrls only stores the list, and the pager sees a new
		// size when it next asks for the count.
		return (urls == null) ? 0 : urls.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = inflater.inflate(R.layout.view_detail_image_item_layout, null);
		currentImage = (TouchImageView) view.findViewById(R.id.full_image);
		final ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);
		currentImage.loadImage(urls.get(position), R.drawable.ic_full_image_failed, new ImageLoadingCallback(this, progress));
		((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity check is enough.
		return view == object;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		((ImageShowViewPager) container).imageView = (TouchImageView) ((View) object).findViewById(R.id.full_image);
	}
}
