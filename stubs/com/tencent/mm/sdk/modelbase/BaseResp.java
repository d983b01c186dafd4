// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not the real SDK.
package com.tencent.mm.sdk.modelbase;

/**
 * WeChat's answer to a request, handed to IWXAPIEventHandler.onResp.
 */
public abstract class BaseResp {

    /**
     * Result codes. Compile-time constants: callers use them as case labels.
     */
    public interface ErrCode {
        /**
         * Only these three codes are defined here; the SDK's ErrCode also has ERR_COMM (-1),
         * ERR_SENT_FAILED (-3) and ERR_UNSUPPORT (-5), among others.
         */
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
}
