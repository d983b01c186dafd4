/*
 * Lays out the capture overlays as pages of four tiles for a ViewPager. The constructor sizes each
 * tile to a quarter of the screen width, creates eleven unselected items and builds every page
 * view up front, so instantiateItem and destroyItem only attach and detach views that already
 * exist. Selection state is split: this adapter remembers the current item and its check view, and
 * CaptureItemClickListener sets the flags and visibility.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calridex.R;
import com.calridex.act.ArticleCaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class CapturePagerAdapter extends PagerAdapter {
	final ArticleCaptureActivity activity;

	private final int itemsPerPage;
	/**
	 * Tile width in pixels. For example, a screen 1080 pixels wide gives 1080 / 4 = 270.
	 */
	private int itemWidth;

	private List<CaptureItem> items;

	private ArrayList<View> pages;

	private CaptureItem selectedItem;
	private View selectedView;

	public CapturePagerAdapter(ArticleCaptureActivity activity, Context context) {
		this.activity = activity;
		itemsPerPage = 4;
		itemWidth = 0;
		items = new ArrayList<CaptureItem>();
		pages = new ArrayList<View>();

		selectedItem = null;
		selectedView = null;

		int width = ScreenUtil.getScreenWidth(context);
		itemWidth = width / itemsPerPage;

		items.add(new CaptureItem(activity, R.drawable.cap_txt_1, false));
		items.add(new CaptureItem(activity, R.drawable.cap_txt_2, false));
		items.add(new CaptureItem(activity, R.drawable.cap_txt_3, false));
		items.add(new CaptureItem(activity, R.drawable.cap_txt_4, false));
		items.add(new CaptureItem(activity, R.drawable.cap_txt_5, false));
		items.add(new CaptureItem(activity, R.drawable.cap_txt_6, false));
		items.add(new CaptureItem(activity, R.drawable.cap_txt_7, false));
		items.add(new CaptureItem(activity, R.drawable.cap_txt_8, false));
		items.add(new CaptureItem(activity, R.drawable.cap_txt_10, false));
		items.add(new CaptureItem(activity, R.drawable.cap_txt_11, false));
		items.add(new CaptureItem(activity, R.drawable.cap_txt_12, false));

		buildPages(context);
	}

	private View createItemView(Context context, CaptureItem item) {
		// Inflated without a parent, so the root's XML layout params are not applied;
		// createPageView supplies explicit ones.
		View itemView = LayoutInflater.from(context).inflate(R.layout.view_capture_item_layout, null);

		if (item != null) {
			ImageView txtView = (ImageView) itemView.findViewById(R.id.txt_view);
			txtView.setImageResource(item.imageResId);

			ImageView chooseView = (ImageView) itemView.findViewById(R.id.choose_view);
			if (item.selected) {
				chooseView.setVisibility(View.VISIBLE);
			} else {
				chooseView.setVisibility(View.GONE);
			}

			CaptureItemClickListener l = new CaptureItemClickListener(this, item, chooseView);
			itemView.setOnClickListener(l);
		}

		// A null item gives an invisible placeholder that still takes up its tile width, so a
		// short last page lines up with the full pages.
		if (item != null) {
			itemView.setVisibility(View.VISIBLE);
		} else {
			itemView.setVisibility(View.INVISIBLE);
		}

		return itemView;
	}

	private View createPageView(Context context, CaptureItem... items) {
		ViewGroup pageLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_capture_layout, null);
		for (int i = 0; i < itemsPerPage; ++i) {
			CaptureItem item = null;
			// Reading past the end of a short array throws and is caught, leaving item null. With
			// three items, index 3 becomes a placeholder.
			try {
				item = items[i];
			} catch (Exception e) {
			}
			View itemView = createItemView(context, item);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			pageLayout.addView(itemView, lp);
		}

		return pageLayout;
	}

	private void buildPages(Context context) {
		// i advances once per slot even when get throws, so the loop ends. Eleven items give pages
		// of 4, 4 and 3.
		for (int i = 0; i < items.size();) {
			List<CaptureItem> pageItem = new ArrayList<CaptureItem>();
			for (int j = 0; j < itemsPerPage; ++j) {
				try {
					pageItem.add(items.get(i));
				} catch (Exception e) {
				}
				i++;
			}
			CaptureItem[] l = new CaptureItem[pageItem.size()];
			for (int k = 0; k < pageItem.size(); ++k) {
				l[k] = pageItem.get(k);
			}

			View page = createPageView(context, l);
			this.pages.add(page);
		}
	}

	/**
	 * Only undoes the previous selection and records the new pair; the caller must set the new
	 * item's flag and check view itself.
	 */
	void selectItem(CaptureItem item, View view) {

		if (selectedItem != null) {
			selectedItem.selected = false;
		}
		if (selectedView != null) {
			selectedView.setVisibility(View.GONE);
		}

		selectedItem = item;
		selectedView = view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(this.pages.get(position));
	}

	@Override
	public int getCount() {
		// Rounds items divided by itemsPerPage up. With 11 items, 11 / 4 is 2 remainder 3, giving
		// 3 pages, which matches buildPages.
		int itemCount = items.size();
		int pageCount = 0;
		if (itemCount % itemsPerPage == 0) {
			pageCount = itemCount / itemsPerPage;
		} else {
			pageCount = itemCount / itemsPerPage + 1;
		}
		return pageCount;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	/**
	 * Returns the page view itself as the key, which isViewFromObject compares by identity.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View container, Object object) {
		return container == object;
	}

}
