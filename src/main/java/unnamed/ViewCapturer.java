/*
 * A lazily created singleton that snapshots a view's drawing cache into a PNG file and returns the
 * file's path. captureView and shareCapturedArticle name the file after the current time in
 * milliseconds. The share path also rejects a null context or view. It opens
 * ArticleCaptureActivity only when the capture returned a path.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.calridex.R;
import com.calridex.act.ArticleCaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewCapturer {
    private static ViewCapturer instance;

    private ViewCapturer() {
    }

    public static ViewCapturer getInstance() {
        if (instance == null) {
            instance = new ViewCapturer();
        }

        return instance;
    }

    public String captureView(Context context, View view) {
        String fileName = System.currentTimeMillis() + ".png";
        return captureViewToFile(context, view, fileName);
    }

    /**
     * Returns the absolute path, or null when the view gave no drawing cache, the file could not
     * be written or an exception escaped. A toast reports each null case.
     */
    public String captureViewToFile(Context context, View view, String fileName) {
        String imagePath = null;

        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();

            // getDrawingCache returns null when no cache could be built; that case gets the
            // nonsupport toast in place of a path.
            Bitmap bitmap = view.getDrawingCache();

            if (bitmap != null) {
                File file = StorageUtil.getShareImageFile(fileName);

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // The quality value of 100 has no effect for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    // The path is set only after compress returns, so a failed write leaves the
                    // result null.
                    imagePath = file.getAbsolutePath();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtil.show(context, R.string.capture_failed);
                } finally {
                    // Closing in finally releases the stream on both paths; a close failure is
                    // only logged and does not change the returned path.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                ToastUtil.show(context, R.string.capture_nonsupport);
            }
            // The cache is dropped only after the bitmap has been written, because the bitmap
            // belongs to the view's drawing cache.
            view.destroyDrawingCache();
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtil.show(context, R.string.capture_failed);
        }

        return imagePath;
    }

    public void shareCapturedArticle(Context context, View view, String title, String description, String shareUrl) {
        if (context == null || view == null) {
            return;
        }

        String fileName = System.currentTimeMillis() + ".png";

        String imagePath = captureViewToFile(context, view, fileName);
        if (imagePath != null) {
            ArticleCaptureActivity.start(context, title, description, imagePath, shareUrl);
        }
    }
}
