/*
 * Reports the result of a local-image QQ share as a short notice on the activity: cancelled,
 * succeeded, or failed after logging the SDK error code under QqShareManager's tag.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqLocalImageShareListener implements IUiListener {

    final QqShareManager manager;
    final Activity activity;

    QqLocalImageShareListener(QqShareManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        NoticeUtil.show(activity, "取消");
    }

    @Override
    public void onComplete(Object responseObject) {
        NoticeUtil.show(activity, "成功");
    }

    @Override
    public void onError(UiError error) {
        Log.i(QqShareManager.class.getSimpleName(), "errorCode:" + error.errorCode);
        NoticeUtil.show(activity, "分享失败！");
    }

}
