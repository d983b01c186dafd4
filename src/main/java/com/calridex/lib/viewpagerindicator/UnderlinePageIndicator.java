/*
 * Holds the fading flag and fade Runnable of the underline indicator, exposing them through static
 * accessors so UnderlineFadeTask and SavedStateCreator in another package can reach them.
 * SavedState is the parcel form of the view's state.
 */
package com.calridex.lib.viewpagerindicator;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.SavedStateCreator;
import unnamed.UnderlineFadeTask;

/**
 * Underline indicator: only the members that its split-out helpers, UnderlineFadeTask and
 * SavedStateCreator, reach.
 */
public class UnderlinePageIndicator extends View {

	private boolean fading;
	/**
	 * Built with this view at construction, so the one Runnable is shared for the view's lifetime.
	 */
	private final Runnable fadeRunnable = new UnderlineFadeTask(this);

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Static accessors give code outside the class access to private fields without making the
	 * fields public.
	 */
	public static boolean isFading(UnderlinePageIndicator indicator) {
		return indicator.fading;
	}

	public static Runnable getFadeRunnable(UnderlinePageIndicator indicator) {
		return indicator.fadeRunnable;
	}

	public static class SavedState extends BaseSavedState {
		/**
		 * Android looks up a Parcelable's CREATOR field by this exact name when unparcelling.
		 */
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		public SavedState(Parcel in) {
			super(in);
		}
	}
}
