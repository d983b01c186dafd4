/*
 * Waits on the loading screen's latch off the UI thread, then schedules the screen's finish back
 * on it.
 */
package unnamed;

import android.os.AsyncTask;

import com.calridex.act.LoadingActivity;

public class LoadingCountDownTask extends AsyncTask<Void, Void, Void> {
    final LoadingActivity activity;

    public LoadingCountDownTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Blocks until the latch count reaches zero; an interrupt is printed and the finish
            // still gets scheduled.
            LoadingActivity.getLoadLatch(activity).await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        LoadingActivity.scheduleFinish(activity);
    }
}
