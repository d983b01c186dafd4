/*
 * Runnable that passes the precomputed total file size to UploadListener.onTotal when run.
 */
package unnamed;

final class TotalLengthTask implements Runnable {

    final UploadListener listener;
    final long totalLength;

    TotalLengthTask(UploadListener listener, long totalLength){
        this.listener = listener;
        this.totalLength = totalLength;
    }

    @Override
    public void run() {
        listener.onTotal(totalLength);
    }

}
