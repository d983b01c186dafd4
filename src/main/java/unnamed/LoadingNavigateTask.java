/*
 * Runnable that leaves the loading screen: it goes to the main screen normally, or to the share
 * dialog when sharing was requested.
 */
package unnamed;

import com.calridex.act.LoadingActivity;

public class LoadingNavigateTask implements Runnable {
    final LoadingActivity activity;

    public LoadingNavigateTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!(LoadingActivity.isShareRequested(activity))) {
            LoadingActivity.goToMainFrom(activity);
        } else {
            LoadingActivity.openShareDialogFrom(activity);
        }
    }
}
