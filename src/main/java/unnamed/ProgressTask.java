package unnamed;

/**
 * Carries the running byte count of all files sent so far to onProgress.
 */
final class ProgressTask implements Runnable {

    final UploadListener listener;
    final int uploadedBytes;

    ProgressTask(UploadListener listener, int uploadedBytes){
        this.listener = listener;
        this.uploadedBytes = uploadedBytes;
    }

    @Override
    public void run() {
        listener.onProgress(uploadedBytes);
    }

}
