// Stand-in for the Weibo SDK's statuses API client, not the real SDK.
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Posts a status. Nothing is sent: each post is answered on the UI thread (main looper) with the
 * new status, {"created_at":...,"id":...,"text":...}, unless a test made it fail with failNext.
 */
public class WeiboShareClient {
    private static String nextErrorBody;

    /**
     * Test hooks: the text, image (null for a text post) and access token of the last post.
     */
    public static String lastText;
    public static Bitmap lastImage;
    public static String lastToken;

    private final OauthToken token;

    public WeiboShareClient(OauthToken token) {
        this.token = token;
    }

    public void postWithImage(String text, Bitmap image, String lat, String lon, WeiboRequestListener listener) {
        lastImage = image;
        // lat and lon are ignored here; the Weibo API sends them as the post's location.
        answer(text, listener);
    }

    public void post(String text, String lat, String lon, WeiboRequestListener listener) {
        lastImage = null;
        answer(text, listener);
    }

    /**
     * Test hook: the next post answers onException with a WeiboException whose message is this
     * error body, e.g. {"error":"repeat content!","error_code":"20019"}. Later posts succeed again.
     */
    public static void failNext(String errorBody) {
        nextErrorBody = errorBody;
    }

    private void answer(final String text, final WeiboRequestListener listener) {
        lastText = text;
        lastToken = token.getToken();
        final String errorBody = nextErrorBody;
        nextErrorBody = null;

        // No request is made; the Weibo SDK posts over HTTP and can also answer with network
        // errors.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }

                if (errorBody != null) {
                    listener.onException(new WeiboException(errorBody));
                } else {
                    listener.onResponse(statusJson(text));
                }
            }
        });
    }

    private static String statusJson(String text) {
        long now = System.currentTimeMillis();
        String createdAt = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date(now));
        // Built by hand so that created_at is the first field.
        return "{\"created_at\":" + JSONObject.quote(createdAt)
                + ",\"id\":" + now
                + ",\"text\":" + JSONObject.quote(text == null ? "" : text) + "}";
    }
}
