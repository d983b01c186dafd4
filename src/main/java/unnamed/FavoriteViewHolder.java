/*
 * Builds the rows of the favorites list. createView inflates the layout, caches its views and sets
 * the title typeface once. bind fills the image, title, source and saved time, then attaches a tap
 * listener that opens the article and a long-press listener that offers deletion. recycle detaches
 * both listeners.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calridex.R;
import com.calridex.lib.imageview.SmartImageView;

public class FavoriteViewHolder implements ItemView<Favorite> {

	private TextView titleView;
	private TextView timeView;
	private TextView sourceView;
	private SmartImageView iconView;

	@Override
	public View createView(Context context) {
		View dstView = LayoutInflater.from(context).inflate(
				R.layout.list_mystow_item_layout, null);

		iconView = (SmartImageView) dstView.findViewById(R.id.mystow_icon);
		titleView = (TextView) dstView.findViewById(R.id.mystow_title);

		TypefaceUtil.applyTypeface(titleView); 
		timeView = (TextView) dstView.findViewById(R.id.mystow_time);
		sourceView = (TextView) dstView.findViewById(R.id.mystow_source);
		return dstView;
	}

	@Override
	public void recycle(Context context, View dstView) {
		dstView.setOnClickListener(null);
		dstView.setOnLongClickListener(null);
	}

	@Override
	public void bind(Context context, Favorite item, View dstView) {
		String imagePath = item.imageUrl;
		if (imagePath != null && !"".equals(imagePath.trim())) {
			// The loading icon is the placeholder while the URL loads, and it also stands in when
			// there is no usable URL.
			iconView.setImageUrl(imagePath, R.drawable.loading_icon);
		} else
			iconView.setImageResource(R.drawable.loading_icon);

		titleView.setText(item.title);
		sourceView.setText(item.source);
		// String.valueOf turns a missing time into the text null instead of throwing.
		timeView.setText(String.valueOf(item.time));

		// add click and longclick listener
		dstView.setOnClickListener(new FavoriteClickListener(this, context, item));
		dstView.setOnLongClickListener(new FavoriteLongClickListener(this, context, item));
	}


}
