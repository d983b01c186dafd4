/*
 * Drives the update check's progress dialog and its result. Loading shows at start and hides on
 * error or success. On success, ret 0 opens the update prompt with the returned version data, and
 * any other ret shows the server message as a toast.
 */
package unnamed;

import android.content.Context;

final class UpdateCheckCallback implements TaskCallback<VersionInfo> {
    final LoadingDialogController progress;
    final Context context;

    UpdateCheckCallback(LoadingDialogController progress,
                        Context context) {
        this.progress = progress;
        this.context = context;
    }

    @Override
    public void onTaskStart(Request request) {
        progress.showLoading();
    }

    @Override
    public void onTaskError(Request request, RequestError error) {
        progress.hideLoading();
    }

    @Override
    public void onTaskSuccess(Request request, ApiResult<VersionInfo> result) {
        progress.hideLoading();
        if (result.ret == 0) {
            UpdateChecker.showUpdateDialog(context, result.data);
        } else {
            ToastUtil.show(context, result.msg);
        }

    }


}
