package unnamed;

import com.calridex.act.LoadingActivity;

/**
 * The positive button does nothing; the negative button goes straight to the main screen.
 */
public class LoadingSkipCallback implements DialogButtonListener {
    final LoadingActivity activity;

    public LoadingSkipCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        LoadingActivity.forceGoToMain(activity);
    }
}
