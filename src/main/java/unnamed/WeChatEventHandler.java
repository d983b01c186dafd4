/*
 * Receives callbacks for the intent passed in registerApp and shows a short notice. A request
 * shows a sending notice, and a response shows success, cancel or denial by its errCode; any other
 * code shows nothing.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

class WeChatEventHandler implements IWXAPIEventHandler {
    final WeChatShare share;
    final Activity activity;

    WeChatEventHandler(WeChatShare weChatShare, Activity activity) {
        share = weChatShare;
        this.activity = activity;
    }

    @Override
    public void onReq(BaseReq req) {
        NoticeUtil.show(activity, "发送...");
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                NoticeUtil.show(activity, "成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                NoticeUtil.show(activity, "取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                NoticeUtil.show(activity, "拒绝");
                break;
        }
    }
}
