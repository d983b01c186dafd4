/*
 * A lazily created singleton that builds QQ share requests as Bundles and passes them to the
 * Tencent SDK, with a listener that turns the result into a notice. Each share method first makes
 * sure the single Tencent instance exists and then reuses it. Link shares to QQ and Qzone send
 * request type 1. The local-image share sends type 5, with a file path in place of an image URL.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QqShareManager {
    private static QqShareManager instance;
    private Tencent tencent;

    private QqShareManager() {

    }

    public static QqShareManager getInstance() {
        if (instance == null) {
            instance = new QqShareManager();
        }

        return instance;
    }

    /**
     * Created once, so only the context from the first share call goes to createInstance and later
     * contexts are ignored here.
     */
    private void initTencent(Context context) {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }
    }

    public void shareToQQ(Activity activity, String shareTitle, String shareDescription, String contentUrl, String shareImageUrl) {
        initTencent(activity);

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDescription);
        params.putString("targetUrl", contentUrl);

        // A null or empty URL leaves the key out, so no blank image entry is sent.
        if (shareImageUrl != null && !"".equals(shareImageUrl)) {
            params.putString("imageUrl", shareImageUrl);
        }

        params.putString("appName", activity.getPackageName());
        tencent.shareToQQ(activity, params, new QqShareListener(this, activity));
    }

    public void shareLocalImageToQQ(Activity activity, String shareTitle, String shareDescription, String contentUrl, String imagePath) {
        initTencent(activity);

        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("title", shareTitle);
        params.putString("summary", shareDescription);
        params.putString("targetUrl", contentUrl);

        if (imagePath != null && !"".equals(imagePath)) {
            params.putString("imageLocalUrl", imagePath);
        }

        params.putString("appName", activity.getPackageName());
        tencent.shareToQQ(activity, params, new QqLocalImageShareListener(this, activity));
    }

    public void shareToQzone(Activity activity, String shareTitle, String shareDescription, String contentUrl, String shareImageUrl) {
        initTencent(activity);

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDescription);
        params.putString("targetUrl", contentUrl);
        // Qzone takes the image key as a string list, so the single URL is wrapped in a
        // one-element list and added as given.
        ArrayList<String> shareImageUrls = new ArrayList<String>();
        shareImageUrls.add(shareImageUrl);
        params.putStringArrayList("imageUrl", shareImageUrls);

        tencent.shareToQzone(activity, params, new QzoneShareListener(this, activity));
    }

}
