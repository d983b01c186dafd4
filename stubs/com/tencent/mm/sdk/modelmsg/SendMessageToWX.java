// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not the real SDK.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendMessageToWX {

    /**
     * Sends a message to a chat (WXSceneSession) or to Moments (WXSceneTimeline).
     */
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        /**
         * The SDK also has WXSceneFavorite (2), which this stub leaves out.
         */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }

    /**
     * The answer to a Req.
     */
    public static class Resp extends BaseResp {
    }
}
