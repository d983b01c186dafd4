// Stand-in for the Weibo SDK's SSO handler, not the real SDK.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Authorizes at once, on the calling thread, without a Weibo client: the listener gets a
 * stand-in token for uid "1", valid for one day.
 */
public class SsoHandler {
    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        Bundle values = new Bundle();
        values.putString("access_token", "stand-in-access-token");
        values.putString("uid", "1");
        values.putString("expires_in", "86400");
        // The Weibo SDK instead opens the Weibo client or a login page and answers only through
        // handleAuthResult.
        listener.onComplete(values);
    }

    /**
     * authorize has already answered, so the result of an SSO activity brings nothing more.
     */
    public void handleAuthResult(int requestCode, int resultCode, Intent data) {
    }
}
