/*
 * Sends share messages through the WeChat SDK. The lazily created singleton re-registers the app
 * and rebuilds its IWXAPI at the start of every share call. It then builds a WXMediaMessage
 * holding either a web page or an image plus a 100 by 100 thumbnail, and sends it to a chat
 * session or to the timeline. Thumbnails are PNG bytes from ImageBytes.toBytes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calridex.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享信息管理
 */
public class WeChatShare {
	

    /**
     * Replaced by registerApp on every share call; null until the first one.
     */
    private IWXAPI api;    //微信分享接口

    private static WeChatShare instance;

 
    private WeChatShare() {
        // 防止外部实例化
    }

    /**
     * Transaction tag made of the type followed by the current millisecond count, so webpage at
     * 1234 gives webpage1234; a null type yields only the number.
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Made on the first call and returned on every later one.
     */
    public static WeChatShare getInstance() {
        if (null == instance) {
            instance = new WeChatShare();
        }
        return instance;
    }

    public void registerApp(Activity activity) {
        // A new API object on every call, bound to the given activity.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");    //将应用信息输入到微信中

        // 处理微信传入的回调
        api.handleIntent(activity.getIntent(), new WeChatEventHandler(this, activity));
    }


    /**
     * 分享网页信息
     *
     * @param activity  上下文件
     * @param title  标题
     * @param description 简介信息
     * @param webpageUrl  要分享的网页
     * @param picUrl  图片路径
     */
    @SuppressLint("NewApi")
    public void shareWebpage(Activity activity, String title, String description, String webpageUrl, String picUrl) {
        // 将该app注册到微信
        registerApp(activity);



        // Web page message: the url is the payload, and the title and description are shown with
        // it.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = description;

		// A null or empty picUrl sends the message with no thumbnail.
		if(picUrl != null && !"".equals(picUrl)){
			// Tried through ImageLoader first; if that gives null, the raw bytes at picUrl are
			// fetched directly and used unscaled.
			Drawable drawable = ImageLoader.downloadDrawable(activity, picUrl);
			if(drawable != null){
				//缩略图片
				Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bm, 100, 100, true);
				// createScaledBitmap can return the source itself when it is already 100 by 100,
				// so the source is recycled only when a new bitmap came back; toBytes then
				// recycles the thumbnail.
				if (thumbBmp != bm) bm.recycle();
				
				msg.thumbData = ImageBytes.toBytes(thumbBmp, true);
			}else{
				// downloadBytes gives the full body, or null on any failure, which leaves
				// thumbData null.
				msg.thumbData = ImageBytes.downloadBytes(picUrl);
			}
		}
		
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;    //默认分享到对我们的会话
        api.sendReq(req);
    }

    /**
     * 分享图片信息
     *
     * @param activity  上下文件
     * @param title  标题
     * @param description 简介信息
     * @param webpageUrl  要分享的网页
     * @param picUrl  图片路径
     */
    public void shareImage(Activity activity, String title, String description, String webpageUrl, String picUrl) {
        // 将该app注册到微信
        registerApp(activity);


        WXImageObject imgObj = new WXImageObject();
        // The image is sent by local file path, so picUrl must name a file on the device; title
        // and description are not put on this message.
        imgObj.imagePath = picUrl;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

		if(picUrl != null && !"".equals(picUrl)){

			//缩略图片
			Bitmap bitmap = BitmapUtil.decodeBitmapFile(picUrl);	
            // If the file cannot be decoded, the message goes out with no thumbnail.
            if(bitmap != null) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                if (thumbBmp != bitmap) bitmap.recycle();

                msg.thumbData = ImageBytes.toBytes(thumbBmp, true);
            }
		}

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;    //默认分享到对我们的会话
        api.sendReq(req);
    }

    /**
     * 分享网页信息到朋友圈
     *
     * @param activity  上下文件
     * @param title  标题
     * @param description 简介信息
     * @param webpageUrl  要分享的网页
     * @param picUrl  图片路径
     */
    public void shareWebpageToTimeline(Activity activity, String title, String description, String webpageUrl, String picUrl) {
        // 将该app注册到微信
        registerApp(activity);
        // Same message build as shareWebpage; only the scene at the end differs.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = description;

		if(picUrl != null && !"".equals(picUrl)){
			Drawable drawable = ImageLoader.downloadDrawable(activity, picUrl);
			if(drawable != null){
				//缩略图片
				Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bm, 100, 100, true);
				if (thumbBmp != bm) bm.recycle();
				msg.thumbData = ImageBytes.toBytes(thumbBmp, true);
			}else{
				msg.thumbData = ImageBytes.downloadBytes(picUrl);
			}
		}
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;    //默认分享到朋友圈
        api.sendReq(req);

    }

    /**
     * 分享图片到朋友圈
     *
     * @param activity  上下文件
     * @param title  标题
     * @param description 简介信息
     * @param webpageUrl  要分享的网页
     * @param picUrl  图片路径
     */
    public void shareImageToTimeline(Activity activity, String title, String description, String webpageUrl, String picUrl) {
        // 将该app注册到微信
        registerApp(activity);

        // Unlike the other three methods, this sends nothing when picUrl is empty or cannot be
        // decoded, and shows the share_image_noexit toast instead.
        if(picUrl != null && !"".equals(picUrl)){
            Bitmap bitmap = BitmapUtil.decodeBitmapFile(picUrl);
            if(bitmap != null){
                // The image object is built from the decoded bitmap itself rather than from a
                // path.
                WXImageObject imgObj = new WXImageObject(bitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                // Same 100 by 100 thumbnail step as the other methods, with the same check before
                // recycling the source.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                if (thumbBmp != bitmap) bitmap.recycle();

                msg.thumbData = ImageBytes.toBytes(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("image");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;    //默认分享到朋友圈
                api.sendReq(req);
            }else{
                ToastUtil.show(activity, activity.getString(R.string.share_image_noexit));
            }
        }else{
            ToastUtil.show(activity,  activity.getString(R.string.share_image_noexit));
        }


    }

}
