/*
 * Read-only view over one MotionEvent: the constructor keeps the reference, not a copy, and every
 * getter forwards to it, so action, pointer count and coordinates are read from the wrapped event
 * on each call.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Wraps a MotionEvent for TouchImageView and its touch helpers. Pointer indexes are those of the
 * wrapped event.
 */
public class TouchPointers {
	private final MotionEvent event;

	public TouchPointers(MotionEvent event) {
		this.event = event;
	}

	public int getAction() {
		return event.getAction();
	}

	public int getPointerCount() {
		return event.getPointerCount();
	}

	/**
	 * Same as getX(0).
	 */
	public float getX() {
		return event.getX();
	}

	public float getY() {
		return event.getY();
	}

	public float getX(int pointerIndex) {
		return event.getX(pointerIndex);
	}

	public float getY(int pointerIndex) {
		return event.getY(pointerIndex);
	}
}
