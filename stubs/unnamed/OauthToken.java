// Stand-in for the Weibo SDK's access token (Oauth2AccessToken), not the real SDK.
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * A Weibo access token: uid, token and the absolute expiry time in milliseconds (0 = unknown).
 */
public class OauthToken {
    private String uid = "";
    private String token = "";
    private long expiresTime;

    public OauthToken() {
    }

    /**
     * Reads "uid", "access_token" and "expires_in" (seconds from now, as a string) from an
     * authorization result. A missing or unreadable expires_in leaves the expiry unknown.
     */
    public static OauthToken fromBundle(Bundle values) {
        OauthToken token = new OauthToken();
        if (values == null) {
            return token;
        }

        token.setUid(values.getString("uid"));
        token.setToken(values.getString("access_token"));

        String expiresIn = values.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            try {
                long seconds = Long.parseLong(expiresIn.trim());
                if (seconds > 0) {
                    token.setExpiresTime(System.currentTimeMillis() + seconds * 1000L);
                }
            } catch (NumberFormatException e) {
                // Left at 0: unknown expiry.
            }
        }
        return token;
    }

    /**
     * True for a non-empty token whose known expiry time is still ahead.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
