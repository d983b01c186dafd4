/*
 * Lets a ViewPager share horizontal drags with a zoomable TouchImageView. Each touch event is
 * offered to the pager only when the image is at its minimum zoom, or is at an edge and the finger
 * moves outward past it. Otherwise the image keeps the gesture. computeDelta stores the
 * ACTION_DOWN point in startPoint and measures later moves from it.
 */
package com.calridex.lib.imageshow;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ImageShowViewPager extends ViewPager {

	

	public ImageShowViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageShowViewPager(Context context) {
		super(context);
	}

	/**
	 * Dereferenced on every touch event with no null check, so it must be set before the pager
	 * receives touches.
	 */
	public TouchImageView imageView;

	/**
	 * Set on ACTION_DOWN; UP and MOVE deltas are measured from it.
	 */
	PointF startPoint;

	/**
	 * For UP and MOVE, returns the offset of the first pointer from startPoint; for DOWN and all
	 * other actions, returns null. Example: down at (100, 50), move to (70, 55) gives {-30, 5}.
	 */
	private float[] computeDelta(MotionEvent ev) {
		float[] result = null;
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			startPoint = new PointF(ev.getX(0), ev.getY(0));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			PointF newPoint = new PointF(ev.getX(0), ev.getY(0));
			result = new float[] { newPoint.x - startPoint.x, newPoint.y - startPoint.y };
			break;
		}
		return result;
	};

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		// A release always reaches the pager, even when the zoomed image keeps the rest of the
		// gesture.
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			super.onInterceptTouchEvent(ev);
		}

		float[] delta = computeDelta(ev);

		// At minimum zoom the pager handles everything. A delta[0] of -30 (finger moving left) at
		// the right edge also goes to the pager, so it can turn the page.
		if (imageView.isAtMinZoom()) {
			result = super.onInterceptTouchEvent(ev);

		} else if (delta != null && imageView.atRightEdge && delta[0] < 0) {

			result = super.onInterceptTouchEvent(ev);

		} else if (delta != null && imageView.atLeftEdge && delta[0] > 0) {

			result = super.onInterceptTouchEvent(ev);

		} else if (delta == null && (imageView.atLeftEdge || imageView.atRightEdge)) {

			result = super.onInterceptTouchEvent(ev);
		}

		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			super.onTouchEvent(ev);
		}

		// Uses the same four rules as onInterceptTouchEvent, so interception and handling agree.
		float[] delta = computeDelta(ev);

		if (imageView.isAtMinZoom()) {

			result = super.onTouchEvent(ev);

		} else if (delta != null && imageView.atRightEdge && delta[0] < 0) {

			result = super.onTouchEvent(ev);

		} else if (delta != null && imageView.atLeftEdge && delta[0] > 0) {

			result = super.onTouchEvent(ev);

		} else if (delta == null && (imageView.atLeftEdge || imageView.atRightEdge)) {

			result = super.onTouchEvent(ev);
		}

		return result;
	}
}
