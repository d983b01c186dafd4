/*
 * Saves a Weibo OAuth token as three entries (uid, access token, expiry) in one SharedPreferences
 * file and rebuilds the token from them. Both methods must use the same file name and keys, or a
 * saved token will not be found on load.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 微博访问令牌的读取与保存
 */
public class AccessTokenStore {
    
    public static OauthToken loadAccessToken(Context context) {
        OauthToken token = null;
        if (context == null) {
            return null;
        }
        
        // With nothing stored, the token comes back with an empty uid, an empty token and expiry
        // 0, so a non-null result does not mean a token was ever saved.
        token = new OauthToken();
        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android",
                Context.MODE_APPEND);
        token.setUid(pref.getString("uid", ""));
        token.setToken(pref.getString("access_token", ""));
        token.setExpiresTime(pref.getLong("expires_in", 0));
        
        return token;
    }
    
    public static void saveAccessToken(Context context, OauthToken token) {
        if (context == null || token == null) {
            return;
        }
        
        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android",
                Context.MODE_APPEND);
        
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        editor.putLong("expires_in", token.getExpiresTime());
        editor.commit();
    }
    
}
