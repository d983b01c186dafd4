/*
 * One grid cell, whose drawable id is also the key ShareItemClickListener switches on.
 */
package unnamed;

/**
 * 分享项
 */
 class ShareItem {
    final SharePopupWindow popup;
	public int iconRes;
    public String title;

    public ShareItem(SharePopupWindow sharePopupWindow, int iconRes, String title) {
        this.popup = sharePopupWindow;
		this.iconRes = iconRes;
        this.title = title;
    }
}
