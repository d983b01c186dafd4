/*
 * Load listener for the loading screen: a loaded drawable is shown as the recommendation, and
 * completion shows the image layout. The nested DrawableCallback bridges an image-loader callback
 * to such a listener.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.calridex.act.LoadingActivity;

public class LoadingImageCallback implements LoadListener {
    final LoadingActivity activity;

    public LoadingImageCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        LoadingActivity.showImageLayoutFor(activity);
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        LoadingActivity.showRecommendFor(activity, drawable);
    }

    /**
     * Hands a drawable that ImageLoader loaded to the listener.
     */
    static class DrawableCallback implements ImageLoadCallback {
        final LoadingManager owner;
        final LoadListener callback;

        DrawableCallback(LoadingManager loadingManager, LoadListener loadListener) {
            this.owner = loadingManager;
            this.callback = loadListener;
        }

        @Override
        public void onImageLoaded(Drawable drawable, String url) {
            // A null drawable is dropped, so onDrawableLoaded only receives non-null ones; the url
            // is ignored.
            if (drawable != null)
                this.callback.onDrawableLoaded(drawable);
        }
    }
}
