/*
 * Downloads an update package in the background under an ongoing notification and builds the
 * intent that installs it. startUpdate starts the service with the file_url extra. onStartCommand
 * shows the notification and, unless the static updating flag is set, starts a DownloadThread
 * given this service and the url. downloadFile streams the response into a local file and posts
 * progress percentages to DownloadProgressHandler. Static accessors taking the service let those
 * helpers reach its notification, handler, file name, download method and install intent.
 */
package com.calridex;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.calridex.act.LoadingActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.DownloadProgressHandler;
import unnamed.DownloadThread;
import unnamed.LogUtil;

/**
 * 检测更新服务
 *
 */
public class SoftUpdateService extends Service {

    private static final String TAG = SoftUpdateService.class.getSimpleName() ;

    private static boolean updating = false;

    /**
     * Field initializers run when the service is constructed and read the static AppContext
     * instance, so AppContext.onCreate must already have assigned it.
     */
    protected Resources resources = AppContext.getInstance().getResources();

    protected String packageName = AppContext.getInstance().getPackageName();

    /**
     * The id of the app_name string doubles as the id of the download notification, and onDestroy
     * looks it up again to cancel it.
     */
    private int appNameId = resources.getIdentifier("app_name", "string", packageName) ;

    private NotificationManager notificationManager = null ;

    private Notification notification = null ;

    private String downloadFileName = "" ;

    // 处理下载进度消息，更新通知
    @SuppressLint("HandlerLeak")
    private Handler handler = new DownloadProgressHandler(this);

    public static Notification getNotification(SoftUpdateService service) {
        return service.notification;
    }

    public static Intent installIntentOf(SoftUpdateService service, String filePath) {
        return service.createInstallIntent(filePath);
    }

    public static void download(SoftUpdateService service, String downloadUrl, String tempFile) throws Exception {
        service.downloadFile(downloadUrl, tempFile);
    }

    public static boolean setUpdating(boolean updating) {
        SoftUpdateService.updating = updating;
        return updating;
    }

    public static String getDownloadFileName(SoftUpdateService service) {
        return service.downloadFileName;
    }

    public static String setDownloadFileName(SoftUpdateService service, String downloadFileName) {
        service.downloadFileName = downloadFileName;
        return downloadFileName;
    }

    public static int getAppNameId(SoftUpdateService service) {
        return service.appNameId;
    }

    public static NotificationManager getNotificationManager(SoftUpdateService service) {
        return service.notificationManager;
    }

    public static Handler getHandler(SoftUpdateService service) {
        return service.handler;
    }
    
    private void showDownloadNotification(){
         // 更新版新通知
         notification = new Notification();
         notification.icon = android.R.drawable.stat_sys_download;
         notification.tickerText = "开始下载";
         // FLAG_ONGOING_EVENT keeps the user from dismissing the notification while the download
         // runs. Tapping it opens LoadingActivity as a launcher entry.
         notification.flags = Notification.FLAG_ONGOING_EVENT;

         RemoteViews views = new RemoteViews(getPackageName(), R.layout.view_notification_soft_layout);
         views.setTextViewText(R.id.notificationTitle, getString(R.string.app_name));
         notification.contentView = views;

         Intent intent = new Intent(Intent.ACTION_MAIN);
         intent.addCategory(Intent.CATEGORY_LAUNCHER);
         intent.setClass(AppContext.getInstance(), LoadingActivity.class);
         PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getInstance(), 0, intent, 0);
         notification.contentIntent = pendingIntent;
         notificationManager.notify(appNameId, notification);
    }
    /**
     * 
     * 启动，通过intent来传递下载地址
     * 
     * @param context
     * @param fileUrl
     */
    public static void startUpdate(Context context, String fileUrl){
        Intent intent = new Intent(context, SoftUpdateService.class);
        intent.putExtra("file_url",fileUrl);
        context.startService(intent);
    }
    
    
    /**
     * 下载apk
     * @param downloadUrl 下载链接
     * @param tempFile 本地目标路径
     */
    private void downloadFile(String downloadUrl, String tempFile)
			throws Exception {
		LogUtil.debug(TAG, "tempFile:" + tempFile);
		URL url = null;
		HttpURLConnection conn = null;

		int totalFileSize = 0;
		long updateTotalSize = 0;

		url = new URL(downloadUrl);
		conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(60000);
		conn.setReadTimeout(60000);

		// 文件大小
		totalFileSize = conn.getContentLength();

		// 没有找到文件
		if (conn.getResponseCode() == 404) {
			// Only a 404 is treated as missing. The connection is closed and a generic Exception
			// with message fail is thrown before any file is opened.
			conn.disconnect();
			throw new Exception("fail");
		}

		BufferedOutputStream bios = null;
		BufferedInputStream bis = null;

		// The output stream is opened with append false, so any existing file at tempFile is
		// truncated and a repeated download starts empty.
		try {
			// 现在数据
			bis = new BufferedInputStream(conn.getInputStream());

			// 连接到本地下载文件路径
			bios = new BufferedOutputStream(
					new FileOutputStream(tempFile, false));

			byte[] buffer = new byte[1024];

			int readLength = 0;

			int percent = 0;
			int percentTemp = 0;

			// 读取到的数据长度
			while ((readLength = bis.read(buffer)) != -1) {
				bios.write(buffer, 0, readLength);
				updateTotalSize += readLength;

				// The running total is a long, so multiplying by 100 cannot overflow int; a
				// 30,000,000 byte file would otherwise reach 3,000,000,000. The first chunk always
				// posts, and percentTemp then advances by exactly 4 per message. With percentTemp
				// at 8, a percent of 11 sends nothing and 12 sends 12.
				percent = (int) (updateTotalSize * 100 / totalFileSize);

				// 更新通知UI
				if (percentTemp == 0 || (percent - 4) >= percentTemp) {
					percentTemp += 4;
					Message message = handler.obtainMessage() ;
					message.what = 1;
					message.arg1 = percentTemp;
					message.sendToTarget();
				}
			}

			bios.flush();
			if (conn != null) {
				conn.disconnect();
			}
			bios.close();
			// Streams are nulled after closing so the finally block does not close them twice. The
			// finally block still disconnects on every path, including after an IOException is
			// rethrown as Exception fail.
			bios = null;
			bis.close();
			bis = null;
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception("fail");
		} finally {
			conn.disconnect();
			if (bis != null) {
				bis.close();
			}
			if (bios != null) {
				bios.close();
			}
		}
	}

    @Override
    public IBinder onBind(Intent intent) {
        return null ;
    }

    @Override
    public void onCreate() {
        super.onCreate();


		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(notificationManager != null) {
            int appNameId = resources.getIdentifier("app_name", "string", packageName);
            notificationManager.cancel(appNameId);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky service restarted by the system gets a null intent, and so no url.
        String fileUrl = intent == null ? null : intent.getStringExtra("file_url");

        LogUtil.debug(TAG,"url:"+fileUrl);

        if(fileUrl != null){

            // The notification is shown even when a download is already running. Only the thread
            // start is skipped while updating is true.
            showDownloadNotification();
            
            //假如不在更新中的话，才去更新
            if(!updating){
            	final Thread dt = new DownloadThread(this, fileUrl);
                dt.start();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private Intent createInstallIntent(String filePath) {
        LogUtil.debug(TAG, "安装APK，filePath:" + filePath);
        final File apkFile = new File(filePath);
        Intent installIntent = new Intent();
        // NEW_TASK is required because the intent is started from a non-activity context. The file
        // URI with the package-archive MIME type routes it to the package installer.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        return installIntent;
    }


}
