/*
 * Holds a share cell's icon and title views in the cell's tag so ShareItemAdapter.getView skips
 * findViewById on recycled cells.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 分享项视图固定器
 *
 */
class ShareItemViewHolder {
    final SharePopupWindow popup;
	public ImageView icon;
	public TextView titleView;

    ShareItemViewHolder(SharePopupWindow sharePopupWindow) {
        this.popup = sharePopupWindow;
    }
}
