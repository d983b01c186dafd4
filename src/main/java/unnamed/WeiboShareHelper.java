/*
 * Posts to Weibo with the token stored in preferences, which is read again on every call. With no
 * valid token it only reports onAuthRequired. Otherwise it builds a client and posts, wrapping the
 * listener in ShareRequestCallback so the response is interpreted there.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class WeiboShareHelper {
    private WeiboShareClient shareClient;

    public void shareWithImage(Context context, String title, String text, Bitmap bitmap, ShareResultListener listener) {
        OauthToken accessToken = AccessTokenStore.loadAccessToken(context);
        if (accessToken == null || !accessToken.isValid()) {
            // The listener must be non-null here, and nothing is posted in this case.
            listener.onAuthRequired();
            return;
        }

        // The client is built from the token just loaded, so a renewed token is the one used.
        shareClient = new WeiboShareClient(accessToken);

        shareClient.postWithImage(text, bitmap, null, null, new ShareRequestCallback(this, listener));
    }

    public void shareText(Context context, String title, String text, ShareResultListener listener) {
        OauthToken accessToken = AccessTokenStore.loadAccessToken(context);
        if (accessToken == null || !accessToken.isValid()) {
            listener.onAuthRequired();
            return;
        }

        shareClient = new WeiboShareClient(accessToken);

        shareClient.post(text, null, null, new ShareRequestCallback(this, listener));
    }
}
