/*
 * Text-share counterpart that routes completion to the static handleShareFinished on the stored
 * ShareSinaActivity, keeping that activity reachable while referenced.
 */
package unnamed;

import com.calridex.myshare.sina.ShareSinaActivity;

public class SinaTextShareFinishCallback implements ShareCallback {
    final ShareSinaActivity activity;

    public SinaTextShareFinishCallback(ShareSinaActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as SinaImageShareFinishCallback: both forward to handleShareFinished on the activity.
     */
    @Override
    public void onShareFinished() {
        ShareSinaActivity.handleShareFinished(activity);
    }
}
