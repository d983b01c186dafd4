/*
 * Handler bound to the creating thread's Looper. It passes a loaded image, which may be null,
 * together with the URL fixed at construction to the callback.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {
    final ImageLoader imageLoader;
    final ImageLoadCallback callback;
    final String url;

    ImageLoadHandler(ImageLoader imageLoader, ImageLoadCallback callback,
                     String url) {
        this.imageLoader = imageLoader;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onImageLoaded((Drawable) msg.obj, url);
    }
}
