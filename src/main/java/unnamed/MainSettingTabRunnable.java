/*
 * Deferred step, posted by the tab listener, that switches the main screen's content to the
 * settings tab.
 */
package unnamed;

import com.calridex.act.MainActivity;

class MainSettingTabRunnable implements Runnable {
    final MainTabCheckedListener outer;

    MainSettingTabRunnable(MainTabCheckedListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        MainActivity.selectSettingTab(outer.activity);
    }
}
