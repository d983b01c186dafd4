/*
 * Shows the activity's share bitmap in a full-height, screen-wide popup, with the image centred
 * and scaled down to fit. Tapping the image only closes the popup. Tapping the delete icon first
 * sends message 0 to the activity's handler and then closes it. The share bitmap must be set on
 * the activity before construction, because both the layout size and the picture come from it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.calridex.R;
import com.calridex.myshare.sina.ShareSinaActivity;

public class ImagePreviewPopup extends PopupWindow implements View.OnClickListener {
    final ShareSinaActivity activity;

    public ImagePreviewPopup(ShareSinaActivity activity, Context context) {
        super(context);
        this.activity = activity;
        setupPopupWindow(context);
        inflateContent(context);
    }

    private void setupPopupWindow(Context context) {
        final int width = context.getResources().getDisplayMetrics().widthPixels;

        setWidth(width);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);

        // The alpha byte is 00, so the background is fully transparent and only the inflated
        // layout shows over the parent.
        ColorDrawable dw = new ColorDrawable(0x00FCFCFC);
        setBackgroundDrawable(dw);
    }

    /**
     * Clamps each side of the bitmap on its own: width to 80% of the screen width and height to
     * 70% of the screen height. For a 1080x1920 screen and a 1000x600 bitmap, 1000 >= 864 so the
     * width becomes 864, while 600 < 1344 so the height stays 600.
     */
    private RelativeLayout.LayoutParams buildImageLayoutParams(Context context) {
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        int layoutWidth = ShareSinaActivity.getShareBitmap(activity).getWidth();
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels;
        int layoutHeight = ShareSinaActivity.getShareBitmap(activity).getHeight();

        if (layoutWidth >= maxWidth * 0.8) {
            layoutWidth = (int) (maxWidth * 0.8);
        }

        if (layoutHeight >= maxHeight * 0.7) {
            layoutHeight = (int) (maxHeight * 0.7);
        }

        RelativeLayout.LayoutParams lytPms = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        lytPms.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lytPms;
    }

    private void inflateContent(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popup_image_layout, null);

        ImageView image = (ImageView) view.findViewById(R.id.share_image);
        image.setOnClickListener(this);
        image.setLayoutParams(buildImageLayoutParams(context));
        image.setImageBitmap(ShareSinaActivity.getShareBitmap(activity));
        ImageView delete = (ImageView) view.findViewById(R.id.delete_image);
        delete.setOnClickListener(this);

        setContentView(view);
    }

    /**
     * A second call while the popup is visible does nothing.
     */
    public void show(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_image:
                dismiss();
                break;

            case R.id.delete_image:
                // In SinaShareHandler, message 0 clears the has-image flag and hides the image
                // area; the message is sent before the popup is dismissed.
                ShareSinaActivity.getHandler(activity).sendEmptyMessage(0);
                this.dismiss();
                break;

            default:
                break;
        }

    }
}
