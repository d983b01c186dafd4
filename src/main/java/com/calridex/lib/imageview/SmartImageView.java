/*
 * Shows network images in an ImageView through the shared ImageLoader and offers static helpers
 * that build a Bitmap on the caller's thread. setImageUrl and loadImage both ask ImageLoader for a
 * URL and get the result through an ImageLoadCallback. The imageUrl field ties the view to its
 * latest request: setImageUrl records the URL, and setImageResource clears it. A late callback
 * whose URL no longer matches is therefore dropped. The static loaders all end in scale, and
 * toBitmap turns any Drawable into a Bitmap, so every path yields a Bitmap or null.
 */
package com.calridex.lib.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;

/**
 * ImageView that shows an image from a URL through ImageLoader, with a resource shown first or
 * used when the load fails. The static bitmap loaders decode a bitmap on the calling thread, for
 * the avatar tasks.
 */
public class SmartImageView extends ImageView {

	/**
	 * The URL last asked for by setImageUrl. A late result for an earlier URL, as in a reused list
	 * row, is not shown.
	 */
	private String imageUrl;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Shows defaultRes at once, then the image of url when ImageLoader delivers it. Must be
	 * called on a thread with a Looper, as ImageLoader.load requires.
	 */
	public void setImageUrl(String url, int defaultRes) {
		// Must run before imageUrl is assigned, because the setImageResource override nulls
		// imageUrl; swapping the two lines would make every delivered result look stale.
		setImageResource(defaultRes);
		imageUrl = url;
		// The callback compares against the field as it is at delivery time, not the url argument,
		// so a later setImageUrl or setImageResource on the same view cancels this result.
		ImageLoader.getInstance().load(getContext(), url, new ImageLoadCallback() {
			@Override
			public void onImageLoaded(Drawable drawable, String loadedUrl) {
				// A null drawable leaves the default image in place.
				if (drawable != null && loadedUrl != null && loadedUrl.equals(imageUrl)) {
					setImageDrawable(drawable);
				}
			}
		});
	}

	/**
	 * A resource set later, as the default head after logout, is not replaced by a late result.
	 */
	@Override
	public void setImageResource(int resId) {
		imageUrl = null;
		super.setImageResource(resId);
	}

	/**
	 * Loads url and sets it as a Bitmap through setImageBitmap, or failRes decoded to a Bitmap when
	 * the load gives nothing. The listener is told each time an image is set. ImageLoader may
	 * answer more than once; once the URL's image is shown, later answers are ignored.
	 */
	public void loadImage(String url, final int failRes, final ImageLoadListener listener) {
		ImageLoader.getInstance().load(getContext(), url, new ImageLoadCallback() {
			// One flag per loadImage call; it lives in this anonymous callback, so separate calls
			// never share it.
			private boolean loaded = false;

			@Override
			public void onImageLoaded(Drawable drawable, String loadedUrl) {
				if (loaded) {
					return;
				}
				Bitmap bitmap = toBitmap(drawable);
				if (bitmap != null) {
					loaded = true;
				} else {
					// The failure image does not set loaded, so a later non-null answer for the
					// same call can still replace it.
					bitmap = BitmapFactory.decodeResource(getResources(), failRes);
				}
				setImageBitmap(bitmap);
				if (listener != null) {
					listener.onLoadComplete();
				}
			}
		});
	}

	/**
	 * Blocking. The image of url from ImageLoader's disk cache, downloaded into it first when
	 * missing, scaled so its shorter side is size. Null on failure. The last argument is not read
	 * (callers pass 0).
	 */
	public static Bitmap loadCachedBitmap(Context context, String url, int size, int unused) {
		// toBitmap and scale both pass null through, so a failed download returns null without an
		// exception.
		return scale(toBitmap(ImageLoader.downloadDrawable(context, url)), size);
	}

	/**
	 * Blocking. Like loadCachedBitmap, but reads url directly, without the disk cache.
	 */
	public static Bitmap loadUncachedBitmap(Context context, String url, int size, int unused) {
		Bitmap bitmap = null;
		try {
			// Any exception from opening or decoding is caught and printed, leaving bitmap null,
			// which scale returns unchanged.
			InputStream is = ImageLoader.openUrlStream(url, 10000);
			if (is != null) {
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return scale(bitmap, size);
	}

	/**
	 * Blocking. The drawable resource resId scaled so its shorter side is size; null when it cannot
	 * be decoded.
	 */
	public static Bitmap loadResourceBitmap(Context context, int resId, int size, int unused) {
		return scale(BitmapFactory.decodeResource(context.getResources(), resId), size);
	}

	private static Bitmap scale(Bitmap bitmap, int size) {
		// A size of zero or less skips scaling, so callers can ask for the decoded size as it is.
		if (bitmap == null || size <= 0) {
			return bitmap;
		}
		// The shorter side sets the ratio, so the image can grow as well as shrink; for example,
		// 400x200 with size 100 gives a ratio of 0.5 and a 200x100 result.
		float ratio = (float) size / Math.min(bitmap.getWidth(), bitmap.getHeight());
		// Math.max(1, ...) keeps each side at least one pixel when rounding would give zero for a
		// very thin image.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
				Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
	}

	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			// A BitmapDrawable's own bitmap is returned as is rather than redrawn.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// A drawable with no intrinsic size reports -1, which is clamped to a 1x1 bitmap.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
