// Stand-in for the Weibo SDK's app registration info (AuthInfo), not the real SDK.
package unnamed;

import android.content.Context;

/**
 * Holds the app key, redirect URL and scope that an authorization is made with.
 */
public class AuthInfo {
    private final Context context;
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.context = context;
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
