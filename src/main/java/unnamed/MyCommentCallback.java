/*
 * Account listener that reloads the user's comment list on both login and logout, so it follows
 * the current account.
 */
package unnamed;

import com.calridex.act.MyCommentActivity;

public class MyCommentCallback implements AccountStateListener {
    final MyCommentActivity activity;

    public MyCommentCallback(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin() {
        MyCommentActivity.reloadComments(activity);
    }

    @Override
    public void onLogout() {
        MyCommentActivity.reloadComments(activity);
    }
}
