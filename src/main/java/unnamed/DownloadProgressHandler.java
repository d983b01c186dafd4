/*
 * Runs download events from the update thread on this Handler's thread, driving
 * SoftUpdateService's notification and install. A progress message redraws the same notification,
 * a done message cancels it and starts the installer for the downloaded file, and failure shows a
 * toast. Done and failure both stop the service.
 */
package unnamed;

import android.app.Notification;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.calridex.R;
import com.calridex.SoftUpdateService;

/**
 * 处理下载线程发来的消息，更新下载通知
 * 
 * 0 下载完成，安装apk；1 下载进度，arg1为百分比；2 下载失败
 */
public class DownloadProgressHandler extends Handler {

    final SoftUpdateService service;

    public DownloadProgressHandler(SoftUpdateService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 下载完成，取消通知并启动安装
                SoftUpdateService.getNotificationManager(service).cancel(SoftUpdateService.getAppNameId(service));
                // The installer path joins StorageUtil.updateDir and the service's download file
                // name, so it must match where the download was written.
                service.startActivity(SoftUpdateService.installIntentOf(service,
                        StorageUtil.updateDir + SoftUpdateService.getDownloadFileName(service)));
                // Stopped after the install activity is started, so the installer is already under
                // way.
                service.stopSelf();
                break;

            case 1:
                Notification notification = SoftUpdateService.getNotification(service);
                RemoteViews views = notification.contentView;
                // The bar's maximum is 100, so arg1 is used as is; for example, 45 fills the bar
                // to 45 of 100 and shows "45%".
                views.setProgressBar(R.id.notificationProgress, 100, msg.arg1, false);
                views.setTextViewText(R.id.notificationPercent, msg.arg1 + "%");
                // Reusing the app-name id replaces the existing notification instead of adding a
                // new one.
                SoftUpdateService.getNotificationManager(service).notify(SoftUpdateService.getAppNameId(service), notification);
                break;

            case 2:
                // 通知在服务销毁时取消，失败用提示告知
                ToastUtil.show(service, "下载失败");
                service.stopSelf();
                break;

            default:
                break;
        }
    }
}
