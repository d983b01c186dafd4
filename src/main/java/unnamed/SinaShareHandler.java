/*
 * A handler that switches the Sina share screen between no image (message 0) and an image shown
 * (message 1). Message 0 hides the whole image area. Message 1 reveals it, hides the placeholder,
 * sizes the share image view and draws the stored share bitmap, so that bitmap must be set before
 * message 1 is sent.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calridex.myshare.sina.ShareSinaActivity;

public class SinaShareHandler extends Handler {
    final ShareSinaActivity activity;

    public SinaShareHandler(ShareSinaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ShareSinaActivity.setHasImage(activity, false);
                ShareSinaActivity.getImageLayout(activity).setVisibility(View.GONE);
                break;

            case 1:
                ShareSinaActivity.setHasImage(activity, true);
                ShareSinaActivity.getImageLayout(activity).setVisibility(View.VISIBLE);
                ShareSinaActivity.getPlaceholderView(activity).setVisibility(View.GONE);
                ShareSinaActivity.getShareImageView(activity).setVisibility(View.VISIBLE);
                ShareSinaActivity.getShareImageView(activity).setLayoutParams(ShareSinaActivity.getImageLayoutParams(activity, activity));
                ShareSinaActivity.getShareImageView(activity).setImageBitmap(ShareSinaActivity.getShareBitmap(activity));
                break;

            // Any other what value is ignored.
            default:
                break;
        }
    }
}
