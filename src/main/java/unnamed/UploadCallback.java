/*
 * Progress, total size and final result reports for an avatar upload.
 */
package unnamed;

public interface UploadCallback {
    void onSuccess(ApiResult<FaceInfo> result);
    void onProgress(long progress);
    void onTotal(long total);
}
