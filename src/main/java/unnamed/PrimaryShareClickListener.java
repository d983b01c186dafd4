/*
 * Click handler for the MENU layout's root view: a tap there dismisses the popup and runs its
 * dismiss cleanup.
 */
package unnamed;

import android.view.View;

class PrimaryShareClickListener implements View.OnClickListener {
    final SharePopupWindow popup;

    PrimaryShareClickListener(SharePopupWindow sharePopupWindow) {
        popup = sharePopupWindow;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
