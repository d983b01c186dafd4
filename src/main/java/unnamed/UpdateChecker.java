/*
 * Checks for a new app version. checkUpdate starts a version request whose callback calls
 * showUpdateDialog. That method either reports the app is up to date or offers a confirm dialog to
 * update now or later.
 */
package unnamed;

import android.content.Context;

import com.calridex.R;

public class UpdateChecker {

    public static void checkUpdate(Context context) {
        // A new controller is made for each call, so its show count starts at zero for every
        // check.
        LoadingDialogController loading = new LoadingDialogController(context);

        VersionUpdateRequest request = VersionUpdateRequest.create(context);
        request.start(new UpdateCheckCallback(loading, context));
    }

    static void showUpdateDialog(Context context, VersionInfo update) {
        // Status 0 shows only the up-to-date toast, and no dialog is built.
        if (update.status == 0) {
            ToastUtil.show(context, R.string.update_soft_newest);
            return;
        }

        String title = update.title;
        String content = update.info;
        ConfirmDialog dialog = new ConfirmDialog(context, title, content);
        dialog.setCancelText(context.getString(R.string.update_later));
        dialog.setCancelClickListener(new DialogDismissListener(dialog));
        dialog.setConfirmText(context.getString(R.string.update_here));
        dialog.setConfirmClickListener(new UpdateConfirmListener(
                context, update, dialog));
        dialog.show();
    }

}
