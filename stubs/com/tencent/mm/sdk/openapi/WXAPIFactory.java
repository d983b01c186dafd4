// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not the real SDK.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    private static int nextErrCode = BaseResp.ErrCode.ERR_OK;

    /**
     * Test hook: the request that the last sendReq (of any IWXAPI) was given.
     */
    public static BaseReq lastReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // Ignores context and appId, unlike the WeChat SDK, whose returned API is bound to that
        // app id.
        return new WXApiImpl();
    }

    /**
     * Test hook: the next sendReq (of any IWXAPI) answers with this errCode, e.g.
     * BaseResp.ErrCode.ERR_USER_CANCEL. Later calls answer ERR_OK again.
     */
    public static void setNextErrCode(int errCode) {
        nextErrCode = errCode;
    }

    static int takeNextErrCode() {
        int errCode = nextErrCode;
        nextErrCode = BaseResp.ErrCode.ERR_OK;
        return errCode;
    }
}
