/*
 * Passes ScaleGestureDetector steps to the static scale method, which TouchListener also calls for
 * pinches based on finger spacing. scale updates currentScale first and recomputes the factor when
 * it clamps. It then refreshes the scroll bounds for the new scale, applies the factor to
 * imageMatrix, and finally corrects the position and the edge flags.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.calridex.lib.imageshow.TouchImageView;

/**
 * Pinch zoom for TouchImageView, keeping currentScale within [minScale, maxScale].
 */
public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final TouchImageView view;

	/**
	 * The second argument is not used; TouchImageView passes null.
	 */
	public ScaleListener(TouchImageView view, Object unused) {
		this.view = view;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Mode 2 is the zoom mode that TouchListener uses, so drag moves are ignored while
		// scaling.
		view.touchMode = 2;
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		scale(view, detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}

	/**
	 * While the scaled image is not larger than the view on both axes it is scaled about the
	 * view's centre, otherwise about the focus point. Shrinking pulls the edges back into the
	 * view, and at minScale the image is centred again.
	 */
	static void scale(TouchImageView view, float factor, float focusX, float focusY) {
		float origScale = view.currentScale;
		view.currentScale *= factor;
		if (view.currentScale > view.maxScale) {
			view.currentScale = view.maxScale;
			// The factor is recomputed so the matrix lands exactly on the limit; for example, with
			// current 2.5, max 3 and step 1.5, the scale becomes 3 and the factor 1.2.
			factor = view.maxScale / origScale;
		} else if (view.currentScale < view.minScale) {
			view.currentScale = view.minScale;
			factor = view.minScale / origScale;
		}
		// The bounds must match the new scale before translateWithinBounds runs below.
		TouchImageView.updateScrollBounds(view);

		if (view.displayWidth * view.currentScale <= view.viewWidth
				|| view.displayHeight * view.currentScale <= view.viewHeight) {
			view.imageMatrix.postScale(factor, factor, view.viewWidth / 2, view.viewHeight / 2);
		} else {
			view.imageMatrix.postScale(factor, factor, focusX, focusY);
		}
		if (factor < 1) {
			TouchImageView.translateWithinBounds(view, 0, 0);
			if (view.currentScale == view.minScale) {
				TouchImageView.recenterImage(view);
			}
		}
		TouchImageView.refreshEdgeFlags(view);
	}
}
