/*
 * Account listener that reloads the favorites screen on both login and logout, so its contents
 * follow the current account.
 */
package unnamed;

import com.calridex.act.FavoriteActivity;

public class FavoriteCallback implements AccountStateListener {
    final FavoriteActivity activity;

    public FavoriteCallback(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin() {
        FavoriteActivity.reloadFromActivity(activity);
    }

    @Override
    public void onLogout() {
        FavoriteActivity.reloadFromActivity(activity);
    }
}
