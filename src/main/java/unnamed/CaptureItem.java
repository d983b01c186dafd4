/*
 * One choosable capture overlay: a drawable resource id plus a selected flag that the pager
 * adapter and the click listener flip.
 */
package unnamed;

import com.calridex.act.ArticleCaptureActivity;

public class CaptureItem {
	final ArticleCaptureActivity activity;

	public int imageResId;
	public boolean selected;

	public CaptureItem(ArticleCaptureActivity activity, int imageResId, boolean selected) {
		this.activity = activity;
		this.imageResId = imageResId;
		this.selected = selected;

	}
}
