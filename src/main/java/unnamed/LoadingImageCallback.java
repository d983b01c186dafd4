package unnamed;

import android.graphics.drawable.Drawable;

import com.calridex.act.LoadingActivity;

/**
 * Shows the image layout when loading is done, and passes a loaded drawable to showRecommend.
 */
public class LoadingImageCallback implements LoadListener {
    final LoadingActivity activity;

    public LoadingImageCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        LoadingActivity.showImageLayout(activity);
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        LoadingActivity.showRecommend(activity, drawable);
    }
}
