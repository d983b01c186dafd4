/*
 * Handles a tap on one share cell. After a one-second repeat guard, it picks the action from the
 * item's drawable id and hands the popup's title, description, url and imagePath to WeChatShare,
 * QqShareManager or ShareSinaActivity. The popup's mode chooses between sharing a web page (MENU)
 * and an image (PICTURE). Only a successful copy dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.calridex.R;
import com.calridex.myshare.sina.ShareSinaActivity;

/**
 * 分享项点击处理器
 */
class ShareItemClickListener implements View.OnClickListener {

    final SharePopupWindow popup;



    /**
     * 最后点击的时间
     */
	private long lastClickTime;

    /**
     * 分享的项
     */
    private ShareItem item;

    /**
     * 构造函数
     *
     * @param item 分享的项
     */
    public ShareItemClickListener(SharePopupWindow sharePopupWindow, ShareItem item) {
        this.popup = sharePopupWindow;
        lastClickTime = 0;
        this.item = item;
    }

    /**
     * 判断点击事件是否有效,如果一次点击的时间与上一次点击的时间相隔时间少于1秒,认为是无效的
     * @return 是否有效
     */
    private boolean isClickAllowed(){
        boolean result;
        long now = System.currentTimeMillis();


        // Needs strictly more than 1000 ms since the last allowed click, and rejected clicks do
        // not move lastClickTime. Example: a click allowed at 5000, then 5800 gives 800 and is
        // dropped, while 6001 gives 1001 and passes. The first click passes because lastClickTime
        // starts at 0.
        if((now - lastClickTime) > 1000){
            result = true;
            lastClickTime = now;
        }else{
            result = false;
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        if(item == null){
            return;
        }

        if(!isClickAllowed()){
            return;
        }

        // Cases compare drawable ids, so each ShareItem's iconRes decides its action.
        switch (item.iconRes) {
            case R.drawable.btn_copy:
                // Copies popup.url; on failure the popup stays open and only the failure toast
                // shows.
                if (ClipboardUtil.copyToClipboard(popup.activity, popup.url)) {
                    ToastUtil.show(popup.activity, R.string.copy_success);
                    popup.dismiss();
                } else {
                    ToastUtil.show(popup.activity, R.string.copy_failure);
                }
                break;

            case R.drawable.btn_pyq:
                if(popup.mode == SharePopupWindow.MENU){ // 分享网页信息
                    WeChatShare.getInstance().shareWebpageToTimeline(popup.activity, popup.title, popup.description, popup.url, popup.imagePath);
                }else{ // 分享图片信息
                    WeChatShare.getInstance().shareImageToTimeline(popup.activity, popup.title, popup.description, popup.url, popup.imagePath);
                }
                break;
            case R.drawable.btn_weixin:
                if(popup.mode == SharePopupWindow.MENU){ // 分享网页信息
                    WeChatShare.getInstance().shareWebpage(popup.activity, popup.title, popup.description, popup.url, popup.imagePath);
                }else{ // 分享图片信息
                    WeChatShare.getInstance().shareImage(popup.activity, popup.title, popup.description, popup.url, popup.imagePath);
                }
                break;
            case R.drawable.btn_qq:
                if(popup.mode == SharePopupWindow.MENU){ // 分享网页信息
                    QqShareManager.getInstance().shareToQQ(popup.activity, popup.title, popup.description, popup.url, popup.imagePath);
                }else{ // 分享图片信息
                    QqShareManager.getInstance().shareLocalImageToQQ(popup.activity, popup.title, popup.description, popup.url, popup.imagePath);
                }
                break;
            case R.drawable.btn_qzone:
                // Qzone ignores mode and always makes the same call.
                QqShareManager.getInstance().shareToQzone(popup.activity, popup.title, popup.description, popup.url, popup.imagePath);
                break;
            case R.drawable.btn_weibo:
                if(popup.mode == SharePopupWindow.MENU){ // 分享网页信息
                    ShareSinaActivity.shareWebpage(popup.activity, popup.description, popup.url, popup.imagePath);
                }else{ // 分享图片信息
                    ShareSinaActivity.shareImage(popup.activity, popup.description, popup.url, popup.imagePath);
                }
                break;
            default:
                // Any other id only toasts the title; "" + turns a null title into the text null.
                Toast.makeText(popup.activity, "" + item.title, Toast.LENGTH_SHORT).show();
        }


    }
}
