/*
 * Plain Handler holding its BackgroundTask; it only runs Runnables posted through runOnUiThread.
 */
package unnamed;

import android.os.Handler;

class TaskHandler extends Handler {
    final BackgroundTask task;

    TaskHandler(BackgroundTask backgroundTask) {
        task = backgroundTask;
    }
}
