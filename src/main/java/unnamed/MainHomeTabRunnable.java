/*
 * Deferred step, posted by the tab listener, that switches the main screen's content to the home
 * tab.
 */
package unnamed;

import com.calridex.act.MainActivity;

class MainHomeTabRunnable implements Runnable {
    final MainTabCheckedListener outer;

    MainHomeTabRunnable(MainTabCheckedListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        MainActivity.selectHomeTab(outer.activity);
    }
}
