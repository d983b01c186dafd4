/*
 * Click handler that only dismisses the confirm dialog it was built with. The update prompt uses
 * it for its cancel button.
 */
package unnamed;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    DialogDismissListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
