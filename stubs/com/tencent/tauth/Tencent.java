// Stand-in for the Tencent QQ SDK (com.tencent.tauth), not the real SDK.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Answers each share at once on the calling thread. By default the share completes with an empty
 * JSON object; a test can make the next share cancel (cancelNext) or fail (failNext).
 */
public class Tencent {
    private static boolean cancelNext;
    private static UiError errorNext;

    /**
     * Test hook: the params of the last share (QQ or Qzone).
     */
    public static Bundle lastParams;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastParams = params;
        // Answered before returning; the QQ SDK opens QQ and delivers the outcome only once the
        // app passes the activity result back to it.
        answer(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        lastParams = params;
        answer(listener);
    }

    /**
     * Test hook: the next share calls onCancel instead of onComplete.
     */
    public static void cancelNext() {
        cancelNext = true;
        errorNext = null;
    }

    /**
     * Test hook: the next share calls onError with a UiError of this code and message.
     */
    public static void failNext(int errorCode, String errorMessage) {
        errorNext = new UiError(errorCode, errorMessage, null);
        cancelNext = false;
    }

    /**
     * Each hook applies to one share only; the share after it completes again.
     */
    private static void answer(IUiListener listener) {
        boolean cancel = cancelNext;
        UiError error = errorNext;
        cancelNext = false;
        errorNext = null;

        if (listener == null) {
            return;
        }

        if (cancel) {
            listener.onCancel();
        } else if (error != null) {
            listener.onError(error);
        } else {
            listener.onComplete(new JSONObject());
        }
    }
}
