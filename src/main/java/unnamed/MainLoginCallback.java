/*
 * Result of a login started from the user-center tab: cancelling falls back to the home tab, and
 * success opens the user center at index 2.
 */
package unnamed;

import com.calridex.account.entity.AccountToken;
import com.calridex.act.MainActivity;

class MainLoginCallback implements LoginResultListener {
    final MainUserCenterRunnable outer;

    MainLoginCallback(MainUserCenterRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onLoginCancel() {
        // A cancelled login returns to the home tab: its index, its check mark and its view.
        MainActivity.setCurrentTab(outer.outer.activity, 0);
        MainActivity.getHomeTab(outer.outer.activity).setChecked(true);
        MainActivity.selectHomeTab(outer.outer.activity);
    }

    @Override
    public void onLoginSuccess(AccountToken token) {
        // Index 2 is what the tab listener and MainUserCenterRunnable treat as the user center.
        MainActivity.setCurrentTab(outer.outer.activity, 2);
        MainActivity.getUserCenterTab(outer.outer.activity).setChecked(true);
        MainActivity.selectUserCenterTab(outer.outer.activity);
    }
}
