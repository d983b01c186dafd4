/*
 * Deferred step, posted by the tab listener, that switches the main screen's content to the
 * channel tab.
 */
package unnamed;

import com.calridex.act.MainActivity;

class MainChannelTabRunnable implements Runnable {
    final MainTabCheckedListener outer;

    MainChannelTabRunnable(MainTabCheckedListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        MainActivity.selectChannelTab(outer.activity);
    }
}
