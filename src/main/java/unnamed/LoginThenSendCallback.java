/*
 * Answers an AccountStateListener by calling sendComment on the stored activity; onLogin and
 * onLogout behave the same, so the login state never changes the result.
 */
package unnamed;

import com.calridex.act.CommentActivity;

/**
 * Sends the comment after either outcome of the login check.
 */
public class LoginThenSendCallback implements AccountStateListener {
    final CommentActivity activity;

    public LoginThenSendCallback(CommentActivity activity) {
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
