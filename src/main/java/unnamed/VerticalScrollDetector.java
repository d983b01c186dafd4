/*
 * Gesture listener used to tell vertical drags from other drags. Of the SimpleOnGestureListener
 * callbacks it overrides only onScroll. GestureDetector.onTouchEvent passes that boolean back, so
 * a detector using this listener answers true for scroll steps that run mostly along Y.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calridex.view.ScrollViewTrend;

/**
 * 判断是否为纵向滚动的手势监听器
 * 
 * 
 */
public class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {

	final ScrollViewTrend view;

	/**
	 * 构造方法
	 * 
	 * @param view
	 *            滚动视图
	 */
	public VerticalScrollDetector(ScrollViewTrend view) {
		this.view = view;
	}

	/**
	 * 处理手势滚动事件监听方法
	 * 
	 * @param e1
	 *            触摸事件1
	 * @param e2
	 *            触摸事件2
	 * @param distanceX
	 *            X方向的滚动距离
	 * @param distanceY
	 *            Y方向的滚动距离
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// True when the movement is more vertical than horizontal, e.g. dx 3, dy 10 gives true;
		// equal distances give false.
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
