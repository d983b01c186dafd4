/*
 * Starts avatar uploads, each on its own new thread, sharing one handler created with the manager.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Handler;

/**
 * 上传任务管理
 */
public class UploadManager {

    final static String TAG = UploadManager.class.getSimpleName();
    Handler handler;

    public UploadManager() {
        // Handler's no-argument constructor binds to the calling thread's Looper, so the manager
        // must be constructed on a thread that has one.
        handler = new UploadManagerHandler(this);
    }

    @TargetApi(11)
    public void startUpload(String filePath, int memberId, UploadCallback callback) {
        UploadTask task = new UploadTask(this, filePath, memberId, callback);
        Thread thread = new Thread(task);
        thread.start();
    }

}
