/*
 * Ends one text-only post attempt, and every outcome first dismisses the progress dialog. A
 * missing or invalid token reauthorizes and retries the same text. A failure shows its message. A
 * success shows a notice and notifies the caller's callback.
 */
package unnamed;

import android.app.Activity;

class SinaShareRetryListener implements ShareResultListener {

    final SinaShareManager manager;
    final ShareProgressDialog progressDialog;
    final Activity activity;
    final String text;
    final ShareCallback callback;

    SinaShareRetryListener(SinaShareManager manager, ShareProgressDialog progressDialog, Activity activity, String text, ShareCallback callback) {
        this.manager = manager;
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void onAuthRequired() {
        progressDialog.dismiss();

        // Passing a null bitmap makes SinaAuthThenShareListener resume with shareText rather than
        // an image post.
        manager.authorizeThenShare(activity, text, null, callback);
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
