/*
 * Receives the Weibo SSO result. A completed authorization always replaces the manager's token. A
 * valid token is also saved to preferences, confirmed with a toast and passed on to the resume
 * callback. An invalid token shows a failure toast. Cancel and exceptions only show a notice.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.calridex.R;

class WeiboAuthCallback implements WeiboAuthListener {

    final SinaShareManager manager;
    private Context context;
    private AuthCallback callback;

    public WeiboAuthCallback(SinaShareManager manager, Context context, AuthCallback callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Bundle values) {
        // The token is written before the validity check, so an invalid result also replaces
        // whatever token the manager held.
        manager.accessToken = OauthToken.fromBundle(values);
        if (manager.accessToken.isValid()) {
            // The token must be saved before calling back, because the resumed share loads it from
            // preferences rather than from the manager's field.
            AccessTokenStore.saveAccessToken(context, manager.accessToken);
            Toast.makeText(context, R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();

            if (callback != null) {
                callback.onAuthorized();
            }
        }

        else {
            String code = values.getString("code");
            String message = context.getString(R.string.weibosdk_demo_toast_auth_failed);
            if (!TextUtils.isEmpty(code)) {
                // When the bundle carries a code, it is added to the failure text on a new line.
                message = message + "\nObtained the code: " + code;
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancel() {
        NoticeUtil.show(context, R.string.weibosdk_demo_toast_auth_canceled);
    }

    @Override
    public void onException(WeiboException e) {
        NoticeUtil.show(context, "Auth exception : " + e.getMessage());
    }
}
