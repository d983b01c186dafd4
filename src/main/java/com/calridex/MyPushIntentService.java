/*
 * Receives push messages as an UmengBaseIntentService, parses the JSON body into a PushMessage and
 * posts a notification whose tap sends a navigation broadcast. onMessage hands the raw body to
 * showNotification, which asks createNavigationIntent for an intent chosen by the pushtype extra:
 * article, url or default. showNotification then attaches the raw body as the message extra and
 * wraps the intent in a broadcast PendingIntent. All three intent builders use the action
 * com.calridex.intent.navigation and put a NavigationHelper bundle under the bundle key, which is
 * what NavigationReceiver reads.
 */
package com.calridex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.UmengBaseIntentService;

import java.util.Map;

import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.PushMessage;
import unnamed.NavigationHelper;

/**
 * 该类为应用接收友盟消息的回调类，该类声明的方法均为回调方法
 */
public class MyPushIntentService extends UmengBaseIntentService {

    /** log tag */
    private static final String TAG = MyPushIntentService.class.getName();

    /**
     * 
     * 此方法为用户处理默认(通知栏)消息导航
     *
     */
    public Intent defaultNavigationIntent() {
        Intent intent = new Intent();
        intent.setAction("com.calridex.intent.navigation");
        intent.putExtra("bundle", NavigationHelper.defaultBundle());
        return intent;
    }

    /**
     * 
     * 根据消息的pushtype创建导航Intent
     *
     */
    public Intent createNavigationIntent(Context context, PushMessage umengMessage) {
        // A pushtype of "1" with aid, title, litpic and intro gives an article intent, and "2"
        // with url gives a url intent. A null map, a missing pushtype or any other value, such as
        // "3", falls back to the default intent. Missing article or url keys are passed on as
        // null.
        Map<String, String> extras = umengMessage.extra;

        if (extras != null) {
            String pushType = extras.get("pushtype");
            if ("1".equals(pushType)) {
                return articleNavigationIntent(extras.get("aid"), extras.get("title"), extras.get("litpic"), extras.get("intro"));
            } else if ("2".equals(pushType)) {
                return urlNavigationIntent(extras.get("url"));
            }
        }
       
        return defaultNavigationIntent();
    }

    /**
     * 
     * 专属于消息根据url进行的导航
     *
     */
    public Intent urlNavigationIntent(String url) {
        Intent intent = new Intent();
        intent.setAction("com.calridex.intent.navigation");
        intent.putExtra("bundle", NavigationHelper.urlBundle(url));
        return intent;
    }

    /**
     * 
     * 
     * 专属于消息文章分享的消息导航
     *
     */
    public Intent articleNavigationIntent(String aid, String title, String litpic, String intro) {
        Intent intent = new Intent();
        intent.setAction("com.calridex.intent.navigation");
        intent.putExtra("bundle", NavigationHelper.articleBundle(aid, title, litpic, intro));
        return intent;
    }

    /**
     * 
     * 
     * 创建通知
     * 
     * 并为其包装对应的导航Intent，用户点击通知时发送导航广播
     *
     */
    public void showNotification(Context context, PushMessage umengMessage, String body) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.app_icon);
        builder.setContentTitle(umengMessage.title);
        builder.setContentText(umengMessage.text);
        builder.setTicker(umengMessage.ticker);
        
        /**
         * 消息导航
         */
        Intent navigationIntent = createNavigationIntent(context, umengMessage);
        // The unparsed body travels with the intent so NavigationReceiver can rebuild the
        // PushMessage after the tap.
        navigationIntent.putExtra("message", body);
        
        
        // The hash of the message id is both the PendingIntent request code and the notification
        // id. Messages with different ids get separate notifications. A repeated id replaces the
        // earlier notification and, through FLAG_CANCEL_CURRENT, its pending intent and extras.
        int notifyId = umengMessage.msgId.hashCode();
        PendingIntent pendingIntent = 
                PendingIntent.getBroadcast(context, notifyId, navigationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        
        builder.setContentIntent(pendingIntent);

        // Sound, vibration and lights are OR-ed in only where the message asks for them. With none
        // set, defaults stays 0.
        int defaults = 0;
        if (umengMessage.playSound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        
        if (umengMessage.playVibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        
        if (umengMessage.playLights) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
        
        Notification notification = builder.getNotification();

        NotificationManager manager = 
                (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        
        manager.notify(notifyId, notification);
    }

    /**
     * 当有消息到来的时候
     * 
     */
    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        
        // A missing body or invalid JSON throws, is logged as a warning and produces no
        // notification.
        try {
            String message = intent.getStringExtra("body");

            /**
             * 友盟消息对象
             */
            PushMessage umengMessage = new PushMessage(new JSONObject(message));
            
            /**
             * 展示通知
             */
            showNotification(context, umengMessage, message);

        } catch (Exception e) {

            LogUtil.warn(TAG, e.getMessage());
        }
    }

}
