/*
 * Feeds the share grid. The constructor builds a fixed list of ShareItems once, and each bind puts
 * an item on a recycled cell with a fresh ShareItemClickListener. The popup's mode, read at
 * construction, decides whether a copy item is added.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calridex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享项适配器
 *
 */
class ShareItemAdapter extends BaseAdapter {

    private List<ShareItem> items = new ArrayList<ShareItem>();
    final SharePopupWindow popup;

    /**
	 * 构造函数
	 * @param context
	 */
	public ShareItemAdapter(SharePopupWindow sharePopupWindow, Context context) {

        this.popup = sharePopupWindow;
		addItems(context);
	}
	
	/**
	 * 添加分享项
     * @param context
	 */
	private void addItems(Context context){
		// Five share targets are always added, in this order, which is also their grid position.
		items.add(new ShareItem(popup, R.drawable.btn_weixin, context.getString(R.string.popup_share_weixin)));
		items.add(new ShareItem(popup, R.drawable.btn_pyq, context.getString(R.string.popup_share_friends)));
		items.add(new ShareItem(popup, R.drawable.btn_qq, context.getString(R.string.popup_share_qq)));
		items.add(new ShareItem(popup, R.drawable.btn_weibo, context.getString(R.string.popup_share_sina)));
		items.add(new ShareItem(popup, R.drawable.btn_qzone, context.getString(R.string.popup_share_qzone)));
		
		// Only MENU adds copy, so PICTURE shows 5 cells and MENU 6; mode must be set before the
		// adapter is built, which SharePopupWindow's constructor does.
		if(popup.mode == SharePopupWindow.MENU){
			items.add(new ShareItem(popup, R.drawable.btn_copy, context.getString(R.string.popup_share_copy)));
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null instead of throwing, and getView then clears the click
		// listener.
		return position < items.size()? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareItemViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflates with popup.activity rather than the constructor's context, so setActivity
			// must be called before the grid draws.
			convertView = LayoutInflater.from(popup.activity).inflate(R.layout.popup_share_item_layout, parent, false);
			viewHolder = new ShareItemViewHolder(popup);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);

			
			convertView.setTag(viewHolder);
		} else {
			// A recycled cell reuses the holder stored in its tag instead of calling findViewById
			// again.
			viewHolder = (ShareItemViewHolder) convertView.getTag();
		}

		ShareItem item = (ShareItem) getItem(position);
		if(item != null) {
			viewHolder.icon.setImageResource(item.iconRes);
			viewHolder.titleView.setText(item.title);
			// A new listener on every bind also resets its one-second click guard.
			convertView.setOnClickListener(new ShareItemClickListener(popup, item));
		} else {
			convertView.setOnClickListener(null);
		}

		return convertView;
	}
}
