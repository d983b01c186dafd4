/*
 * Application subclass that starts the push client with its notification and error handlers,
 * publishes itself through a static instance and builds an AppConfig when created. Static helpers
 * read the package name and the version name or code from PackageManager. They fall back to an
 * empty string or 0 when the package cannot be found. Two loaded flags are kept. The static
 * mainLoaded is read by NavigationReceiver to choose between navigating at once and starting
 * LoadingActivity, and appLoaded is kept per instance.
 */
package com.calridex;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import unnamed.AppConfig;
import unnamed.PushManager;
import unnamed.PushNotificationHandler;
import unnamed.ToastErrorHandler;

/**
 * 自定义的Application，保存软件专用的Context
 */
public class AppContext extends Application {
	// 全局的Context
	private static AppContext instance = null;
	
	// 判断程序主界面是否加载
	private static boolean mainLoaded = false;
	
	
	public static String packageNameOf(Context context){
		return context.getPackageName();
	}
	

	/**
	 * 获取当前应用的版本信息
	 * 
	 * @param context
	 * @return String
	 */
	public static String versionNameOf(Context context) {
		String packageName = packageNameOf(context);
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
					0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
	

	public static int versionCodeOf(Context context) {
		String packageName = packageNameOf(context);
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
					0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns null until onCreate assigns the instance. initPush runs before that assignment, so
	 * nothing reached from initPush can rely on this yet.
	 */
	public static AppContext getInstance() {
		return instance;
	}

	public static boolean isMainLoaded() {
		return mainLoaded;
	}

	public static void setMainLoaded(boolean mainLoaded) {
		AppContext.mainLoaded = mainLoaded;
	}
	
	private PushManager pushManager;
	
	private void initPush(){
		pushManager = PushManager.getInstance(this);
		// Debug mode is turned off, and the notification and error handlers are registered on the
		// shared PushManager before onCreate goes on.
		pushManager.setDebugMode(false);

		PushNotificationHandler pushNotificationHandler = new PushNotificationHandler(this);
		pushManager.setNotificationHandler(pushNotificationHandler);
		
		ToastErrorHandler toastErrorHandler = new ToastErrorHandler(this);
		pushManager.setErrorHandler(toastErrorHandler);
	}

	@Override
	public void onCreate() {
		
		initPush();

		AppContext.instance = this;

		AppConfig appConfig = new AppConfig(this);
		
	}

	private boolean appLoaded = false;

	/**
	 * 
	 * @param isApploaded the appLoaded to set
	 */
	public void setAppLoaded(boolean isApploaded) {
		this.appLoaded = isApploaded;
	}

	/**
	 * 
	 * @return the appLoaded
	 */
	public boolean getAppLoaded() {
		return appLoaded;
	}
}
