/*
 * Pans, zooms and flings an image by editing one Matrix. onMeasure fits the bitmap to the view,
 * centres it, and derives the display size and scroll bounds. setImageBitmap must run first,
 * because onMeasure divides by the image size that only setImageBitmap sets. The touch listener,
 * scale listener and single-tap handler change the public fields and call the private helpers
 * through the static accessors. clampAndTranslate keeps moves inside the bounds and recomputes the
 * edge flags that ImageShowViewPager reads. onDraw carries on a fling with a decaying factor.
 */
package com.calridex.lib.imageshow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.calridex.lib.imageview.SmartImageView;

import java.util.Timer;

import unnamed.SingleTapHandler;
import unnamed.ScaleListener;
import unnamed.TouchListener;
import unnamed.TouchPointers;

@SuppressLint("NewApi")
public class TouchImageView extends SmartImageView {

	/**
	 * Every pan and scale is applied to this matrix; readMatrixValues copies its translation into
	 * currentX and currentY.
	 */
	public Matrix		imageMatrix			= new Matrix();

	public Matrix		savedMatrix			= new Matrix();
	/**
	 * Only 0 has meaning here: isAtMinZoom treats it as "no gesture in progress".
	 */
	public int			touchMode			= 0;

	public PointF		lastPoint			= new PointF();
	public PointF		startPoint			= new PointF();
	public PointF		midPoint			= new PointF();
	public float		currentScale		= 1f;
	public float		currentX, currentY;
	public float		offsetX, offsetY;
	public float		minScale			= 1f;
	public float		maxScale			= 3f;
	public float		normalScale			= 1.f;
	public float		displayWidth, displayHeight;
	/**
	 * How far the image may move left or up, as set by computeScrollBounds; a translation stays
	 * between -maxTrans and 0.
	 */
	public float		maxTransX, maxTransY;
	public PointF		flingVelocity		= new PointF(0, 0);
	/**
	 * Multiplied into flingVelocity for each frame's step and shrunk by 0.9 after each drawn
	 * frame.
	 */
	public float		flingFactor			= 0f;

	public long			lastClickTime		= 0;
	public long			lastTapTime			= 0;
	public boolean		flinging			= false;
	/**
	 * Nine-value buffer created in init; readMatrixValues needs it non-null.
	 */
	public float[]		matrixValues;

	private Timer		animTimer;

	private View.OnClickListener			clickListener;
	private Object							scaleDetector;
	private Context							context;
	private Handler		singleTapHandler			= null;

	private boolean		hasPendingState		= false;
	/**
	 * Each flag is true when the image is within 10 pixels of that side; updateEdgeFlags sets
	 * them.
	 */
	public boolean		atLeftEdge			= false;
	public boolean		atTopEdge			= false;
	public boolean		atRightEdge			= false;
	public boolean		atBottomEdge		= false;
	public float		viewWidth, viewHeight;
	float				imageWidth, imageHeight;

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// The listener is kept here instead of being handed to the view; helpers get it through
		// getClickListener.
		clickListener = l;
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setClickable(true);
		this.context = context;
		init();
	}

	public TouchImageView(Context context) {
		super(context);
		super.setClickable(true);
		this.context = context;
		init();
	}

	private double distance(PointF p1, PointF p2) {
		return Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
	}

	/**
	 * Distance between pointers 0 and 1, so the event must have at least two pointers.
	 */
	private float spacing(TouchPointers event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * The move is clamped so the translation stays in [-maxTrans, 0]. If the scaled image is
	 * narrower than the view, only vertical motion is kept; if it is shorter, only horizontal.
	 * Example: currentX = -20, transX = 50 gives 30 > 0, so transX becomes 20 and the left edge
	 * lands at 0.
	 */
	private void clampAndTranslate(float transX, float transY) {
		float width = Math.round(displayWidth * currentScale);
		float height = Math.round(displayHeight * currentScale);
		// Refreshes currentX and currentY from the matrix, so the clamp uses the latest
		// translation.
		readMatrixValues();

		if (width < viewWidth) {
			if (currentY + transY > 0) {
				transY = -currentY;
				transX = 0;
			}

			else if (currentY + transY < -maxTransY) {
				transY = -(currentY + maxTransY);
				transX = 0;

			} else {
				transX = 0;
			}
		} else if (height < viewHeight) {
			if (currentX + transX > 0) {
				transX = -currentX;
				transY = 0;

			}

			else if (currentX + transX < -maxTransX) {
				transX = -(currentX + maxTransX);
				transY = 0;
			} else {
				transY = 0;
			}
		}

		else {

			if (currentX + transX > 0) {
				transX = -currentX;
			}

			else if (currentX + transX < -maxTransX) {
				transX = -(currentX + maxTransX);
			}

			if (currentY + transY > 0) {
				transY = -currentY;
			}

			else if (currentY + transY < -maxTransY) {
				transY = -(currentY + maxTransY);
			}
		}

		imageMatrix.postTranslate(transX, transY);

		// The flags must follow every translation, because the pager reads them on its next touch
		// event.
		updateEdgeFlags();
	}

	private void setMidPoint(PointF point, TouchPointers event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Unlike setMidPoint, returns a new PointF instead of filling one the caller passes in.
	 */
	private PointF calcMidPoint(TouchPointers event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		return new PointF(x / 2, y / 2);
	}

	private void readMatrixValues() {
		imageMatrix.getValues(matrixValues);
		currentX = matrixValues[Matrix.MTRANS_X];
		currentY = matrixValues[Matrix.MTRANS_Y];
	}

	/**
	 * Moves the translation to -maxTrans/2 on each axis, using the currentX and currentY last
	 * read; an axis off by 0.5 pixels or less is left alone. Example: maxTransX = 200, currentX =
	 * -60 shifts by -40 to -100.
	 */
	private void centerImage() {

		if (Math.abs(currentX + (maxTransX / 2.f)) > 0.5f)
			imageMatrix.postTranslate(-(currentX + maxTransX / 2.f), 0);

		if (Math.abs(currentY + (maxTransY / 2.f)) > 0.5f)
			imageMatrix.postTranslate(0, -(currentY + maxTransY / 2.f));
	}

	/**
	 * Each check uses a 10-pixel tolerance. Example: currentX = -5 sets atLeftEdge. An image
	 * narrower than the view counts as at the right edge when all of it fits.
	 */
	private void updateEdgeFlags() {
		readMatrixValues();
		float width = Math.round(displayWidth * currentScale);
		float height = Math.round(displayHeight * currentScale);
		atBottomEdge = false;
		atLeftEdge = atTopEdge = atRightEdge = false;
		if (-currentX < 10)
			atLeftEdge = true;

		if ((width >= viewWidth && currentX + width - viewWidth < 10) || (width <= viewWidth && (width + (-currentX) <= viewWidth)))
			atRightEdge = true;

		if (-currentY < 10)
			atTopEdge = true;

		if (Math.abs(-currentY + viewHeight - height) < 10)
			atBottomEdge = true;

	}

	/**
	 * Simplifies to displayWidth * currentScale - viewWidth. Example: displayWidth 800, viewWidth
	 * 1000, scale 2 gives 600; at scale 1 the result is -200.
	 */
	private void computeScrollBounds() {
		maxTransX = viewWidth * currentScale - viewWidth - (offsetX * 2) * currentScale;
		maxTransY = viewHeight * currentScale - viewHeight - (offsetY * 2) * currentScale;
	}

	// Accessors used by the touch, scale and animation helper classes
	public static double getDistance(TouchImageView view, PointF p1, PointF p2) {
		return view.distance(p1, p2);
	}

	public static float getSpacing(TouchImageView view, TouchPointers event) {
		return view.spacing(event);
	}

	public static Object getScaleDetector(TouchImageView view) {
		return view.scaleDetector;
	}

	public static Timer setAnimTimer(TouchImageView view, Timer timer) {
		view.animTimer = timer;
		return timer;
	}

	public static void translateWithinBounds(TouchImageView view, float transX, float transY) {
		view.clampAndTranslate(transX, transY);
	}

	public static void fillMidPoint(TouchImageView view, PointF point, TouchPointers event) {
		view.setMidPoint(point, event);
	}

	public static PointF getMidPoint(TouchImageView view, TouchPointers event) {
		return view.calcMidPoint(event);
	}

	public static void refreshMatrixValues(TouchImageView view) {
		view.readMatrixValues();
	}

	public static Timer getAnimTimer(TouchImageView view) {
		return view.animTimer;
	}

	public static void updateScrollBounds(TouchImageView view) {
		view.computeScrollBounds();
	}

	public static void recenterImage(TouchImageView view) {
		view.centerImage();
	}

	public static void refreshEdgeFlags(TouchImageView view) {
		view.updateEdgeFlags();
	}

	public static Handler getSingleTapHandler(TouchImageView view) {
		return view.singleTapHandler;
	}

	public static View.OnClickListener getClickListener(TouchImageView view) {
		return view.clickListener;
	}

	protected void init() {
		singleTapHandler = new SingleTapHandler(this);
		// A placeholder translation; onMeasure replaces the whole matrix with setScale.
		imageMatrix.setTranslate(1.f, 1.f);
		matrixValues = new float[9];
		setImageMatrix(imageMatrix);
		setScaleType(ScaleType.MATRIX);

		// Check for the gesture recognizer
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			// Below FROYO, scaleDetector stays null, so getScaleDetector can return null.
			scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, null));
		}

		setOnTouchListener(new TouchListener(this));
	}

	public boolean isAtMinZoom() {
		// An exact float comparison, true only when no gesture is active and currentScale equals
		// minScale.
		return (touchMode == 0 && currentScale == minScale);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Do fling scroll
		if (flinging) {
			// A step larger than the view size in the positive direction ends this frame's work
			// before decay. Example: velocity 20 with factor 1 moves 20, then 18, then 16.2 on
			// later frames, stopping once both steps fall below 0.1. flinging is not cleared here.
			float dx = flingVelocity.x * flingFactor;
			float dy = flingVelocity.y * flingFactor;

			if (dx > this.viewWidth || dy > this.viewHeight)
				return;

			flingFactor *= 0.9f;

			if (Math.abs(dx) < 0.1 && Math.abs(dy) < 0.1)
				return;

			clampAndTranslate(dx, dy);
			setImageMatrix(imageMatrix);

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Example: a 1080x1920 view and a 540x540 bitmap give a fit ratio of 2, offsetY (1920 -
		// 1080) / 2 = 420, offsetX 0, and a 1080x1080 display. currentScale resets to 1, so a
		// remeasure drops any zoom.
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		float ratioX = viewWidth / imageWidth;
		float ratioY = viewHeight / imageHeight;
		float fitRatio = Math.min(ratioX, ratioY);

		imageMatrix.setScale(fitRatio, fitRatio);
		setImageMatrix(imageMatrix);
		currentScale = 1.f;

		this.offsetY = viewHeight - (imageHeight * fitRatio);
		this.offsetX = viewWidth - (fitRatio * imageWidth);
		offsetY /= 2f;
		offsetX /= 2f;
		imageMatrix.postTranslate(offsetX, offsetY);
		displayWidth = viewWidth - (offsetX * 2);
		displayHeight = viewHeight - (offsetY * 2);

		computeScrollBounds();
		setImageMatrix(imageMatrix);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// Requires a non-null bitmap; onMeasure uses these sizes as divisors.
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
	}
}
