/*
 * Handler tied to its UploadManager; with no handleMessage override, posted Runnables still run.
 */
package unnamed;

import android.os.Handler;

class UploadManagerHandler extends Handler {

    final UploadManager owner;

    UploadManagerHandler(UploadManager owner) {
        this.owner = owner;
    }

}
