package unnamed;

import com.calridex.myshare.sina.ShareSinaActivity;

public class SinaRefreshCallbackAlt implements ShareCallback {
    final ShareSinaActivity activity;

    public SinaRefreshCallbackAlt(ShareSinaActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as SinaRefreshCallback: both forward to handleShareFinished on the activity.
     */
    @Override
    public void onShareFinished() {
        ShareSinaActivity.handleShareFinished(activity);
    }
}
