package unnamed;

import android.graphics.drawable.Drawable;

class LoadingImageCallback implements ImageLoadCallback {
    final LoadingManager owner;
    final LoadListener callback;

    LoadingImageCallback(LoadingManager loadingManager, LoadListener loadListener) {
        this.owner = loadingManager;
        this.callback = loadListener;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        // A null drawable is ignored. The listener has already had onDone.
        if (drawable != null)
            this.callback.onDrawableLoaded(drawable);
    }
}
