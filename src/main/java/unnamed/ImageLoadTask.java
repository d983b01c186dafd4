/*
 * Pool job for one URL: it fetches the image through downloadDrawable, caches the result, and
 * posts it back through the handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.SoftReference;

class ImageLoadTask implements Runnable {
    final ImageLoader loader;
    final String url;
    final Context context;
    final Handler handler;

    ImageLoadTask(ImageLoader loader, String url, Context context,
                  Handler handler) {
        this.loader = loader;
        this.url = url;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        ImageLoader.log("new Thread to Load:" + url);
        // The flag tells load not to queue another task for this URL until the flag is removed
        // below.
        loader.loadingFlags.put(url, 1);
        Drawable drawable = ImageLoader.downloadDrawable(context, url);
        // A null result is cached too, as a SoftReference holding nothing, and load treats it like
        // a cleared entry.
        loader.drawableCache.put(url, new SoftReference<Drawable>(drawable));
        loader.loadingFlags.remove(url);
        handler.sendMessage(handler.obtainMessage(0, drawable));
        ImageLoader.log("new Thread finished:" + url);
    }
}
