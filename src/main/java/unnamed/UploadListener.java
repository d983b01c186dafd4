/*
 * Callbacks for an upload's total size, its running byte count and its final result.
 */
package unnamed;

public interface UploadListener {

    void onTotal(long total);

    void onProgress(long uploadedBytes);

    void onResult(int resultCode, String resultMessage);

}
