/*
 * Click handler for the PICTURE layout's root view; a tap dismisses the popup, which deletes
 * imagePath in that mode.
 */
package unnamed;

import android.view.View;

class SecondaryShareClickListener implements View.OnClickListener {
    final SharePopupWindow popup;

    SecondaryShareClickListener(SharePopupWindow sharePopupWindow) {
        popup = sharePopupWindow;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
