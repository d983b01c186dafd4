package unnamed;

import com.calridex.act.CommentActivity;

/**
 * Sends the comment after either outcome of the login check.
 */
public class CommentCloseCallback implements AccountStateListener {
    final CommentActivity activity;

    public CommentCloseCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin() {
        activity.sendComment();
    }

    @Override
    public void onLogout() {
        activity.sendComment();
    }
}
