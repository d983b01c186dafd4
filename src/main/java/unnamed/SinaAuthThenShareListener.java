/*
 * Resumes a share once Weibo authorization completes, keeping the text, optional bitmap and caller
 * callback from the original request. A non-null bitmap sends an image post; otherwise a text-only
 * post is sent.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

class SinaAuthThenShareListener implements AuthCallback {

    final SinaShareManager manager;
    final Bitmap bitmap;
    final Activity activity;
    final String text;
    final ShareCallback callback;

    SinaAuthThenShareListener(SinaShareManager manager, Bitmap bitmap, Activity activity, String text, ShareCallback callback) {
        this.manager = manager;
        this.bitmap = bitmap;
        this.activity = activity;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void onAuthorized() {
        if (bitmap != null) {
            manager.shareWithImage(activity, text, bitmap, callback);
        }

        else {
            manager.shareText(activity, text, callback);
        }
    }
}
