/*
 * Adapts ShareCallback to ShareSinaActivity by forwarding to its static handleShareFinished; the
 * stored reference keeps the activity reachable while the callback is referenced.
 */
package unnamed;

import com.calridex.myshare.sina.ShareSinaActivity;

public class SinaImageShareFinishCallback implements ShareCallback {
    final ShareSinaActivity activity;

    public SinaImageShareFinishCallback(ShareSinaActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs after a successful Weibo post and hands back to the share activity.
     */
    @Override
    public void onShareFinished() {
        ShareSinaActivity.handleShareFinished(activity);
    }
}
