/*
 * Builds channel list rows. createView inflates the layout and caches its title view. bind sets
 * the name in the shared typeface with fake bold and attaches a ChannelClickListener, and recycle
 * removes that listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calridex.R;

public class ChannelViewHolder implements ItemView<Channel> {
	private TextView titleView;


	@Override
	public View createView(Context context) {
		View dstView = LayoutInflater.from(context).inflate(
				R.layout.list_channel_item_layout, null);
		titleView = (TextView) dstView.findViewById(R.id.channel_title);

		return dstView;
	}

	@Override
	public void recycle(Context context, View dstView) {
		dstView.setOnClickListener(null);
	}

	@Override
	public void bind(Context context, Channel item, View dstView) {
		titleView.setText(item.name);

		TypefaceUtil.applyTypeface(titleView); 
		// Fake bold thickens the stroke through the paint, so the text looks bold even when the
		// applied typeface has no bold style.
		titleView.getPaint().setFakeBoldText(true);

		dstView.setOnClickListener(new ChannelClickListener(this, context, item));
	}
}
