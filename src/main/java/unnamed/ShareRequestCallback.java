/*
 * Turns a Weibo post response into a ShareResultListener call. A body that starts with the
 * created_at key counts as success, and any other non-empty body counts as failure. Exceptions
 * become failure messages built from the parsed error code.
 */
package unnamed;

import android.text.TextUtils;

class ShareRequestCallback implements WeiboRequestListener {

    final WeiboShareHelper helper;
    private ShareResultListener callback;

    public ShareRequestCallback(WeiboShareHelper helper, ShareResultListener callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // A null or empty response calls neither listener method.
        if (!TextUtils.isEmpty(response)) {
            if (response.startsWith("{\"created_at\"")) {
                if (callback != null) {
                    callback.onShareSucceeded();
                }
            }

            else {
                if (callback != null) {
                    callback.onShareFailed("分享失败,请重新提交...");
                }
            }
        }

    }

    @Override
    public void onException(WeiboException e) {
        WeiboErrorInfo errorInfo = WeiboErrorInfo.parse(e.getMessage());
        String message;

        // Code 20019 gets a fixed "wait before resending" message, a missing code gets a generic
        // failure, and any other code shows the parsed error's text.
        if ("20019".equals(errorInfo.errorCode)) {
            message = "您已经提交相同的信息，请稍后再分享信息...";
        }

        else if (errorInfo.errorCode == null || "".equals(errorInfo.errorCode)) {
            message = "分享失败";
        }

        else {
            message = errorInfo.toString();
        }

        if (callback != null) {
            callback.onShareFailed(message);
        }
    }
}
