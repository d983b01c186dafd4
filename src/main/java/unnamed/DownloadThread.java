/*
 * Runs one update download off the UI thread. It raises the service's shared updating flag, takes
 * the file name from the URL and downloads into the update directory. It then reports to the
 * service's handler with message 0 on success or 2 on any exception.
 */
package unnamed;

import android.os.Message;

import com.calridex.SoftUpdateService;

/**
 * 下载线程
 */
public class DownloadThread extends Thread {
    
    final SoftUpdateService service;
    
    final String url;
    
    public DownloadThread(SoftUpdateService service, String url) {
        super();
        this.service = service;
        this.url = url;
    }
    
    @Override
    public void run() {
        SoftUpdateService.setUpdating(true);
        SoftUpdateService.setDownloadFileName(service, url.substring(url.lastIndexOf("/") + 1,
                url.length()));
        StorageUtil.createUpdateFile(SoftUpdateService.getDownloadFileName(service));
        try {
            SoftUpdateService.download(service, url,
                    StorageUtil.updateDir + SoftUpdateService.getDownloadFileName(service));
            SoftUpdateService.getHandler(service).sendEmptyMessage(0);
        } catch (Exception e) {
            Message message = SoftUpdateService.getHandler(service).obtainMessage();
            message.what = 2;
            message.sendToTarget();
        }
        // Reached after both outcomes, so the flag is cleared whether the download finished or
        // threw an Exception.
        SoftUpdateService.setUpdating(false);
        
    }
}
