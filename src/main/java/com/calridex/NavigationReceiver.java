/*
 * Handles the navigation broadcast sent when a push notification is tapped, routing its bundle
 * into the app and recording the message. onReceive ignores any other action. It navigates
 * directly only when NavigationHelper reports the app loaded and AppContext reports the main
 * screen loaded. Otherwise it starts LoadingActivity carrying the same bundle. In every case it
 * then parses the message extra and adds the resulting PushMessage to AllPushManager, after
 * navigation has already been started.
 */
package com.calridex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calridex.act.LoadingActivity;

import org.json.JSONObject;

import unnamed.AllPushManager;
import unnamed.LogUtil;
import unnamed.PushMessage;
import unnamed.NavigationHelper;

public class NavigationReceiver extends BroadcastReceiver {

    private static final String TAG = NavigationReceiver.class.getSimpleName();

    /**
     * 
     * 把友盟推送过来的消息将其保存到 AllPushManager
     *
     */
    private void dispatchPushMessage(Context context, Intent intent){
        
        try {
            
            // Reads the raw JSON body that MyPushIntentService attached. A missing or malformed
            // body is printed and the message is not stored, but the navigation already started is
            // unaffected.
            String message = intent.getStringExtra("message");
            LogUtil.debug(MyPushIntentService.class.getSimpleName(),"doUmengMessage:"+message);
            
            /**
             * 友盟消息对象
             */
            PushMessage umengMessage = new PushMessage(new JSONObject(message));
            
            AllPushManager.getInstance(context).addMessage(umengMessage);
            
        } catch (Exception e) {
            
            e.printStackTrace();
        }
    }
    
    

    /**
     * 启动loading activity
     * 
     * 即启动应用
     * 
     */
    private void startLoadingActivity(Context context, Bundle extras){
        
        Intent intent = new Intent();
        intent.setClass(context, LoadingActivity.class);
        intent.putExtra("bundle", extras);

        // NEW_TASK is needed because the activity is started from a receiver context. CLEAR_TOP
        // with SINGLE_TOP reuses an existing LoadingActivity in the task instead of stacking
        // another one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        
        String action = intent.getAction();
        
        /**
         *  打开url和文章导航的APP
         */
        if ("com.calridex.intent.navigation".equals(action)) {
            
            // 获取消息中的风格内容数据
            Bundle bundle = intent.getBundleExtra("bundle");
            
            // 应用已经加载
            if(NavigationHelper.isAppLoaded(context)) {
                LogUtil.warn(TAG, "appIsLoaded  bundle:"+bundle);
                
                // 主界面已经加载
                if(AppContext.isMainLoaded()) {
                    LogUtil.warn(TAG, "mainLoaded  bundle:"+bundle);
                    NavigationHelper.navigate(context, bundle);
                } 
                // 主界面未加载
                else {
                    LogUtil.warn(TAG, "unMainLoaded  bundle:"+bundle);
                    //先加载loadingAct
                    startLoadingActivity(context, bundle);
                }
                
            } 
            // 应用未加载
            else {
                LogUtil.warn(TAG, "unAppIsLoaded  bundle:"+bundle);
                //先加载loadingAct
                startLoadingActivity(context, bundle);
            }
            
            //把消息保存到推送消息管理类中
            dispatchPushMessage(context,intent);
            
        }
        
    }

}
