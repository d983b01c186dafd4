/*
 * Applies the result of loading the share image to the activity. A loaded drawable is shown, its
 * bitmap is stored as the share bitmap and message 1 is sent. A failed load shows the loading icon
 * and sends message 0.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calridex.R;
import com.calridex.myshare.sina.ShareSinaActivity;

public class SinaImageLoadCallback implements ImageLoadCallback {

    final ShareSinaActivity activity;

    public SinaImageLoadCallback(ShareSinaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String url) {
        if (drawable != null) {
            ShareSinaActivity.getShareImageView(activity).setImageDrawable(drawable);

            // The bitmap is read back from the image view, so the loaded drawable must be a
            // BitmapDrawable or this cast throws.
            ShareSinaActivity.setShareBitmap(activity, ((BitmapDrawable) ShareSinaActivity.getShareImageView(activity).getDrawable()).getBitmap());

            ShareSinaActivity.getHandler(activity).sendEmptyMessage(1);
        }

        else {
            ShareSinaActivity.getShareImageView(activity).setImageResource(R.drawable.loading_icon);

            ShareSinaActivity.getHandler(activity).sendEmptyMessage(0);
        }

    }

}
