/*
 * Shows the channel list: it inflates its layout, adds a footer view to the list and attaches a
 * ChannelListLoader as the list adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.calridex.R;

public class ChannelPage extends BasePage {

	private ListView listView;

	public ChannelPage(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_main_channel_layout;
	}

	@Override
	protected void initViews(View root) {
		listView = (ListView) root.findViewById(R.id.listview);
		// Inflated with a null parent, so its own layout params are not applied against the list.
		View layout = LayoutInflater.from(context).inflate(R.layout.include_temp_layout, null);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(layout);
		ChannelListLoader adapter = new ChannelListLoader(context);
		listView.setAdapter(adapter);
	}
}
