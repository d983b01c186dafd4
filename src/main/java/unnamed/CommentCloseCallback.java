package unnamed;

import com.calridex.act.CommentActivity;

/**
 * Rebinds the header views after either account state change.
 */
public class CommentCloseCallback implements AccountStateListener {
    final CommentActivity activity;

    public CommentCloseCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin() {
        activity.bindHeadViews();
    }

    @Override
    public void onLogout() {
        activity.bindHeadViews();
    }
}
