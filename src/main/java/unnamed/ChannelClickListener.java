/*
 * Opens the article list for the tapped channel. The channel id is converted to a string and
 * passed along with the channel name.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calridex.act.ArticleListActivity;

class ChannelClickListener implements View.OnClickListener {
	final ChannelViewHolder holder;
	private Context context;
	private Channel channel;

	public ChannelClickListener(ChannelViewHolder holder, Context ctx, Channel item) {
		this.holder = holder;
		context = ctx;
		channel = item;
	}

	public void onClick(View view) {
		ArticleListActivity.start(context, String.valueOf(channel.id), channel.name);
	}
}
