/*
 * A lazily created singleton that drives Weibo sharing. A share call shows a progress dialog and
 * asks WeiboShareHelper to post with the saved token. If no valid token exists, the retry listener
 * calls authorizeThenShare, which starts SSO authorization. Once WeiboAuthCallback stores a valid
 * token, the same share is repeated. The hosting activity must forward its onActivityResult here
 * so the SSO handler receives the result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

public class SinaShareManager {
    private static SinaShareManager instance;

    private AuthInfo authInfo;
    private SsoHandler ssoHandler;

    /**
     * WeiboAuthCallback writes this on each completed authorization, whether the token is valid or
     * not.
     */
    OauthToken accessToken;

    private WeiboShareHelper shareHelper = new WeiboShareHelper();

    private SinaShareManager() {
    }

    public static SinaShareManager getInstance() {
        if (instance == null) {
            instance = new SinaShareManager();
        }

        return instance;
    }

    /**
     * Builds a fresh AuthInfo and SsoHandler on each call and replaces any earlier handler, so
     * only the latest authorization receives forwarded results.
     */
    final void authorizeThenShare(Activity activity, String content, Bitmap bitmap, ShareCallback callback) {
        authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        ssoHandler = new SsoHandler(activity, authInfo);
        ssoHandler.authorize(new WeiboAuthCallback(this, activity, new SinaAuthThenShareListener(this, bitmap, activity, content, callback)));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing until authorizeThenShare has run at least once.
        if (ssoHandler != null) {
            ssoHandler.handleAuthResult(requestCode, resultCode, data);
        }
    }

    public void shareWithImage(Activity activity, String content, Bitmap bitmap, ShareCallback callback) {
        ShareProgressDialog sharingDialog = new ShareProgressDialog(activity);
        sharingDialog.showProgress("发送微博...", false);

        shareHelper.shareWithImage(activity, "发送微博",
                content, bitmap, new SinaImageShareRetryListener(this, sharingDialog, activity, content, bitmap, callback));
    }

    public void shareText(Activity activity, String content, ShareCallback callback) {
        ShareProgressDialog sharingDialog = new ShareProgressDialog(activity);
        sharingDialog.showProgress("发送微博...", false);

        shareHelper.shareText(activity, "发送微博",
                content, new SinaShareRetryListener(this, sharingDialog, activity, content, callback));
    }
}
