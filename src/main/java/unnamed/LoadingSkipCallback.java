package unnamed;

import com.calridex.act.LoadingActivity;

/**
 * Showing the share popup does nothing; dismissing it goes straight to the main screen.
 */
public class LoadingSkipCallback implements StartEndListener {
    final LoadingActivity activity;

    public LoadingSkipCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd() {
        LoadingActivity.goToMainFrom(activity);
    }
}
