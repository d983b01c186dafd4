/*
 * Runnable that captures the loading screen's share view as an image through ViewCapturer and
 * stores it as the activity's share image.
 */
package unnamed;

import com.calridex.act.LoadingActivity;

public class LoadingDataTask implements Runnable {
    final LoadingActivity activity;

    public LoadingDataTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingActivity.setShareImage(activity, ViewCapturer.getInstance().captureView(activity, LoadingActivity.getShareView(activity)));
    }
}
