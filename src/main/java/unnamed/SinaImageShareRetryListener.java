/*
 * Ends one image-post attempt, and every outcome first dismisses the progress dialog. A missing or
 * invalid token restarts the share through authorization with the same text and bitmap. A failure
 * shows its message. A success shows a notice and tells the caller's callback.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

class SinaImageShareRetryListener implements ShareResultListener {

    final SinaShareManager manager;
    final ShareProgressDialog progressDialog;
    final Activity activity;
    final String text;
    final Bitmap bitmap;
    final ShareCallback callback;

    SinaImageShareRetryListener(SinaShareManager manager, ShareProgressDialog progressDialog, Activity activity, String text, Bitmap bitmap, ShareCallback callback) {
        this.manager = manager;
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.text = text;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void onAuthRequired() {
        progressDialog.dismiss();

        // After authorization succeeds, SinaAuthThenShareListener calls shareWithImage again,
        // which opens a new dialog with a new listener.
        manager.authorizeThenShare(activity, text, bitmap, callback);
    }

    @Override
    public void onShareFailed(String message) {
        progressDialog.dismiss();
        NoticeUtil.show(activity, message);
    }

    @Override
    public void onShareSucceeded() {
        progressDialog.dismiss();
        NoticeUtil.show(activity, "发送成功");

        if (callback != null) {
            callback.onShareFinished();
        }
    }
}
