// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not the real SDK.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Answers each sendReq at once, on the calling thread, through the handler last given to
 * handleIntent. The errCode is ERR_OK unless a test chose another with
 * WXAPIFactory.setNextErrCode.
 */
class WXApiImpl implements IWXAPI {
    private IWXAPIEventHandler handler;

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        this.handler = handler;
        // The intent never carries a WeChat answer here, so nothing is handled now.
        return false;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null) {
            return false;
        }

        WXAPIFactory.lastReq = req;
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = WXAPIFactory.takeNextErrCode();
        // The WeChat SDK instead opens WeChat and delivers the answer later, in an intent to the
        // app's entry activity.
        if (handler != null) {
            handler.onResp(resp);
        }
        return true;
    }
}
