/*
 * Toggles one capture item on tap, keeping its check mark and the activity's overlay image in step
 * with the item's selected flag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.calridex.act.ArticleCaptureActivity;

class CaptureItemClickListener implements View.OnClickListener {
	final CapturePagerAdapter adapter;
	final CaptureItem item;
	final ImageView choiceView;

	CaptureItemClickListener(CapturePagerAdapter parent, CaptureItem item, ImageView choiceView) {
		this.adapter = parent;
		this.item = item;
		this.choiceView = choiceView;
	}

	@Override
	public void onClick(View v) {
		if (item.selected) {
			item.selected = false;
			choiceView.setVisibility(View.GONE);
			ArticleCaptureActivity.getCaptureTxtView(adapter.activity).setVisibility(View.GONE);
		} else {
			// Before the overlay is shown, the current size of the content layout is stored in the
			// activity, and CaptureTouchListener reads these values as its drag bounds.
			ArticleCaptureActivity.setContentWidth(adapter.activity, ArticleCaptureActivity.getContentLayout(adapter.activity).getWidth());
			ArticleCaptureActivity.setContentHeight(adapter.activity, ArticleCaptureActivity.getContentLayout(adapter.activity).getHeight());

			// Clears the previously selected item and hides its check mark before this item is
			// marked, so at most one check mark is visible.
			adapter.selectItem(item, choiceView);

			item.selected = true;
			choiceView.setVisibility(View.VISIBLE);
			ArticleCaptureActivity.getCaptureTxtView(adapter.activity).setImageResource(item.imageResId);
			ArticleCaptureActivity.getCaptureTxtView(adapter.activity).setVisibility(View.VISIBLE);
		}
	}
}
