/*
 * Turns raw touch events into changes to the view's imageMatrix and its shared gesture fields.
 * touchMode is 0 when idle, 1 while dragging and 2 while zooming. A down saves the matrix and
 * enters 1, a second finger more than 10 px away enters 2, and lifting any finger returns to 0.
 * Each event also reaches the view's ScaleGestureDetector when there is one, and then the matrix
 * is applied and the view redrawn.
 */
package unnamed;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.calridex.lib.imageshow.TouchImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Touch handling of TouchImageView: one finger drags (and flings on release), two fingers zoom,
 * a double tap switches between minScale and maxScale, and a single tap reaches the view's click
 * listener through its SingleTapHandler once the double tap interval has passed.
 */
public class TouchListener implements View.OnTouchListener {
	/**
	 * A touch that moves less than this many pixels between down and up is a tap.
	 */
	private static final int TAP_SLOP = 10;

	final TouchImageView view;
	/**
	 * Finger spacing at the last zoom step; used only when the view has no ScaleGestureDetector.
	 */
	private float lastSpacing;

	public TouchListener(TouchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent rawEvent) {
		TouchPointers event = new TouchPointers(rawEvent);
		PointF current = new PointF(event.getX(), event.getY());

		// Masking removes the pointer index, so a second finger's down matches
		// ACTION_POINTER_DOWN.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			view.savedMatrix.set(view.imageMatrix);
			view.lastPoint.set(current);
			view.startPoint.set(current);
			view.touchMode = 1;
			view.flinging = false;
			view.flingVelocity.set(0, 0);
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpacing = TouchImageView.getSpacing(view, event);
			// Below 10 px the mode stays 1, so later moves keep dragging.
			if (lastSpacing > 10f) {
				view.savedMatrix.set(view.imageMatrix);
				TouchImageView.fillMidPoint(view, view.midPoint, event);
				view.touchMode = 2;
			}
			break;

		case MotionEvent.ACTION_POINTER_UP:
			// The finger left on the screen neither drags nor taps until the next down.
			view.touchMode = 0;
			view.flingVelocity.set(0, 0);
			break;

		case MotionEvent.ACTION_MOVE:
			if (view.touchMode == 1) {
				// Deltas are measured from the last move, not from the down, so moves at x 100,
				// 104 and 110 translate by 4 and then by 6.
				float dx = current.x - view.lastPoint.x;
				float dy = current.y - view.lastPoint.y;
				TouchImageView.translateWithinBounds(view, dx, dy);
				// The last step is what the fling repeats, decaying, after the finger lifts.
				view.flingVelocity.set(dx, dy);
				view.flingFactor = 1f;
				view.lastPoint.set(current);
			} else if (view.touchMode == 2 && TouchImageView.getScaleDetector(view) == null
					&& event.getPointerCount() >= 2) {
				zoomBySpacing(event);
			}
			break;

		case MotionEvent.ACTION_UP:
			// Only a touch still in drag mode can be a tap, so a pinch or a pointer up never
			// counts as one.
			boolean dragging = view.touchMode == 1;
			view.touchMode = 0;
			view.flinging = true;
			// For example, a down at (50,50) and an up at (58,45) is a tap, while an up at (61,50)
			// is not.
			if (dragging && Math.abs(current.x - view.startPoint.x) < TAP_SLOP
					&& Math.abs(current.y - view.startPoint.y) < TAP_SLOP) {
				onTap();
			}
			break;
		}

		ScaleGestureDetector detector = (ScaleGestureDetector) TouchImageView.getScaleDetector(view);
		if (detector != null) {
			// The detector gets the raw event after the switch, so its onScaleBegin sets mode 2
			// after this event's case has run.
			detector.onTouchEvent(rawEvent);
		}
		view.setImageMatrix(view.imageMatrix);
		view.invalidate();
		return true;
	}

	/**
	 * Pinch zoom from the change in finger spacing, for views without a ScaleGestureDetector.
	 */
	private void zoomBySpacing(TouchPointers event) {
		float spacing = TouchImageView.getSpacing(view, event);
		if (lastSpacing <= 0) {
			lastSpacing = spacing;
			return;
		}
		// For example, spacing that grows from 100 to 120 gives factor 1.2, which goes through the
		// same clamped scale that the detector uses.
		float factor = spacing / lastSpacing;
		lastSpacing = spacing;
		PointF mid = TouchImageView.getMidPoint(view, event);
		ScaleListener.scale(view, factor, mid.x, mid.y);
	}

	/**
	 * A second tap within the double tap interval cancels the pending single tap and zooms: in to
	 * maxScale about the tapped point, or back out to minScale, centred. A first tap schedules the
	 * single tap.
	 */
	private void onTap() {
		long now = SystemClock.uptimeMillis();
		int interval = ViewConfiguration.getDoubleTapTimeout();
		// lastTapTime 0 means no first tap is pending; a double tap resets it to 0, so a third tap
		// starts over.
		if (view.lastTapTime > 0 && now - view.lastTapTime <= interval) {
			view.lastTapTime = 0;
			Timer pending = TouchImageView.getAnimTimer(view);
			if (pending != null) {
				pending.cancel();
			}
			view.flingVelocity.set(0, 0);
			// The test is exact equality, so any scale between min and max zooms out; for example,
			// after a pinch to 1.5 with min 1, a double tap returns to 1.
			if (view.currentScale == view.minScale) {
				float factor = view.maxScale / view.currentScale;
				view.imageMatrix.postScale(factor, factor, view.startPoint.x, view.startPoint.y);
				view.currentScale = view.maxScale;
			} else {
				float factor = view.minScale / view.currentScale;
				view.imageMatrix.postScale(factor, factor, view.viewWidth / 2, view.viewHeight / 2);
				view.currentScale = view.minScale;
			}
			TouchImageView.updateScrollBounds(view);
			TouchImageView.translateWithinBounds(view, 0, 0);
			if (view.currentScale == view.minScale) {
				TouchImageView.recenterImage(view);
				TouchImageView.refreshEdgeFlags(view);
			}
		} else {
			view.lastTapTime = now;
			// Stored on the view so that a second tap can find it and cancel it.
			final Timer timer = TouchImageView.setAnimTimer(view, new Timer());
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Runs on the timer's thread, and the handler moves the click onto its own
					// looper.
					TouchImageView.getSingleTapHandler(view).sendEmptyMessage(0);
					// Ends the timer's thread; each tap makes a new timer.
					timer.cancel();
				}
			}, interval);
		}
	}
}
