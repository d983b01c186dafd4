/*
 * Drags the view it is attached to by the finger's movement in raw coordinates, keeping it inside
 * the content size stored in the activity.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calridex.act.ArticleCaptureActivity;

public class CaptureTouchListener implements View.OnTouchListener {
	/**
	 * Raw screen coordinates of the previous event, so each move applies only the change since the
	 * last one.
	 */
	int lastX, lastY;
	final ArticleCaptureActivity activity;

	public CaptureTouchListener(ArticleCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
			lastY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) event.getRawX() - lastX;
			int dy = (int) event.getRawY() - lastY;

			int left = v.getLeft() + dx;
			int top = v.getTop() + dy;
			int right = v.getRight() + dx;
			int bottom = v.getBottom() + dy;
			// 下面判断移动是否超出屏幕
			if (left < 0) {
				left = 0;
				right = left + v.getWidth();
			}
			// Example: left 100, width 200, content width 1000 and dx 750 give right 1050, which
			// is clamped to right 1000 and left 800.
			if (right > ArticleCaptureActivity.getContentWidth(activity)) {
				right = ArticleCaptureActivity.getContentWidth(activity);
				left = right - v.getWidth();
			}
			if (top < 0) {
				top = 0;
				bottom = top + v.getHeight();
			}
			if (bottom > ArticleCaptureActivity.getContentHeight(activity)) {
				bottom = ArticleCaptureActivity.getContentHeight(activity);
				top = bottom - v.getHeight();
			}
			v.layout(left, top, right, bottom);
			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		// Returning true consumes every event, including DOWN, so the view keeps receiving the
		// MOVE events that follow.
		return true;
	}
}
