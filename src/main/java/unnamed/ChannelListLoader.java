/*
 * List adapter filled once, at construction, with the visible channel types from ArticleTypeStore
 * and rendered by ChannelViewHolder.
 */
package unnamed;

import android.content.Context;

public class ChannelListLoader extends BaseListAdapter<Channel> {
	public ChannelListLoader(Context context) {
		super(context);
		setItems(ArticleTypeStore.getVisibleTypes(context));
	}

	@Override
	public ItemView<Channel> createHolderFactory() {
		return new ChannelViewHolder();
	}
}
