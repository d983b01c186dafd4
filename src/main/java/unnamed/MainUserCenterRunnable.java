/*
 * Opens the user center only for a logged-in account. Otherwise it starts a login, whose outcome
 * MainLoginCallback handles, and puts the check mark back on the tab given by the stored index.
 */
package unnamed;

import com.calridex.act.MainActivity;

class MainUserCenterRunnable implements Runnable {
    final MainTabCheckedListener outer;

    MainUserCenterRunnable(MainTabCheckedListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (!AccountManager.getInstance().isLoggedIn(outer.activity)) {
            AccountManager.getInstance().getLoginRequestManager().startLogin(outer.activity, new MainLoginCallback(this));
            // restore the check mark of the tab that is still shown
            MainActivity.getUserCenterTab(outer.activity).setChecked(false);
            // The tab listener did not change the stored index for this button, so it still names
            // the previous tab; for example, index 1 re-checks the channel tab. An unknown value
            // falls back to home.
            switch (MainActivity.getCurrentTab(outer.activity)) {
                case 0:
                    MainActivity.getHomeTab(outer.activity).setChecked(true);
                    break;
                case 1:
                    MainActivity.getChannelTab(outer.activity).setChecked(true);
                    break;
                case 2:
                    MainActivity.getUserCenterTab(outer.activity).setChecked(true);
                    break;
                case 3:
                    MainActivity.getSettingTab(outer.activity).setChecked(true);
                    break;
                default:
                    MainActivity.getHomeTab(outer.activity).setChecked(true);
                    break;
            }
        } else {
            MainActivity.setCurrentTab(outer.activity, 2);
            MainActivity.selectUserCenterTab(outer.activity);
        }
    }
}
