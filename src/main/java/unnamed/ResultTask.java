/*
 * Runnable that hands a stored result code and message to UploadListener.onResult when the Handler
 * runs it.
 */
package unnamed;

final class ResultTask implements Runnable {

    final UploadListener listener;
    final int resultCode;
    final String resultMessage;

    ResultTask(UploadListener listener, int resultCode, String resultMessage){
        this.listener = listener;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    @Override
    public void run() {
        listener.onResult(resultCode, resultMessage);
    }

}
