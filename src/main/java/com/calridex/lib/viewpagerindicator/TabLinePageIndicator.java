/*
 * Builds a horizontal row of equal-width TextView tabs from the pager adapter's page titles and
 * draws a coloured line under the current tab. setViewPager takes the pager's page change listener
 * and calls notifyDataSetChanged, which rebuilds the tabs. Scroll callbacks move currentPage and
 * pageOffset so the line slides during a swipe, and selectTab snaps it back and recolours the
 * titles. A tap on a tab goes through onClick, which uses the tab's child index as the page
 * number.
 */
package com.calridex.lib.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab indicator for a ViewPager: one tab per page title, a line under the current tab that
 * follows swipes, and a tap on a tab selects its page.
 */
public class TabLinePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener,
		View.OnClickListener {

	private static final int SELECTED_COLOR = 0xFFD33A31;
	private static final int NORMAL_COLOR = Color.DKGRAY;

	private ViewPager viewPager;
	private final Paint linePaint = new Paint();
	private final float lineHeight;
	private int currentPage;
	private float pageOffset;

	public TabLinePageIndicator(Context context) {
		this(context, null);
	}

	public TabLinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// LinearLayout skips onDraw by default; the line is drawn in onDraw, so drawing must be
		// enabled.
		setWillNotDraw(false);
		linePaint.setColor(SELECTED_COLOR);
		lineHeight = 3 * getResources().getDisplayMetrics().density;
	}

	/**
	 * Call after the pager has its adapter. The indicator takes the pager's page change listener.
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the tabs from the adapter's page titles.
	 */
	public void notifyDataSetChanged() {
		removeAllViews();
		// Needs setViewPager first; viewPager is dereferenced without a null check.
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(this);
			// Width 0 with weight 1 splits the row evenly among the tabs.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		selectTab(viewPager.getCurrentItem());
	}

	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		// The tab state is set here as well as in onPageSelected, so the tab updates even when the
		// pager sends no callback.
		selectTab(item);
	}

	private void selectTab(int item) {
		currentPage = item;
		pageOffset = 0;
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setSelected(i == item);
			tab.setTextColor(i == item ? SELECTED_COLOR : NORMAL_COLOR);
		}
		invalidate();
	}

	@Override
	public void onClick(View v) {
		// The tab's index among the children equals its page number because tabs are added in page
		// order.
		setCurrentItem(indexOfChild(v));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a swipe, position is the page left of the visible area, so the line moves from
		// that tab toward the next one.
		currentPage = position;
		pageOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * The line lies under the current tab, shifted toward the next one while a swipe is under way.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = getChildAt(currentPage);
		if (tab == null) {
			return;
		}
		// For example, a tab 120 px wide at left 120 with offset 0.5 puts the line from 180 to
		// 300.
		float left = tab.getLeft() + pageOffset * tab.getWidth();
		canvas.drawRect(left, getHeight() - lineHeight, left + tab.getWidth(), getHeight(), linePaint);
	}
}
