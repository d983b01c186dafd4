/*
 * Account listener for the comment screen. On both login and logout it reads the current token
 * from AccountManager and applies it to the activity, so the screen reflects whoever is signed in
 * at that moment.
 */
package unnamed;

import com.calridex.account.entity.AccountToken;
import com.calridex.act.CommentActivity;

public class CommentLoginCallback implements AccountStateListener {
    final CommentActivity activity;

    public CommentLoginCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin() {
        AccountToken token = AccountManager.getInstance().getAccountToken();
        CommentActivity.applyAccountTo(activity, token);
    }

    @Override
    public void onLogout() {
        AccountToken token = AccountManager.getInstance().getAccountToken();
        CommentActivity.applyAccountTo(activity, token);
    }
}
