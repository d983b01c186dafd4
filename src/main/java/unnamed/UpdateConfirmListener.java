/*
 * Handles the update-now button: it shows a toast, starts SoftUpdateService with the version's
 * download URL, and then dismisses the prompt.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calridex.R;
import com.calridex.SoftUpdateService;

final class UpdateConfirmListener implements View.OnClickListener {
    final Context context;
    /**
     * Version data from the check; only downUrl is read here.
     */
    final VersionInfo update;
    final ConfirmDialog dialog;

    UpdateConfirmListener(Context context, VersionInfo update, ConfirmDialog dialog) {
        this.context = context;
        this.update = update;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
    	ToastUtil.show(context, R.string.update_loading);
    	SoftUpdateService.startUpdate(context, update.downUrl);
        dialog.dismiss();
    }
}
