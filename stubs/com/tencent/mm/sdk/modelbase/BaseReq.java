// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not the real SDK.
package com.tencent.mm.sdk.modelbase;

/**
 * A request sent to WeChat through IWXAPI.sendReq.
 */
public abstract class BaseReq {
    public String transaction;
}
