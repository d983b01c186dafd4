/*
 * Relays upload progress and total size to the task's callback and turns the final response into
 * an ApiResult of FaceInfo. UploadTask creates it, and every report is dropped when the task's
 * callback is null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class UploadResponseHandler implements UploadListener {

    final UploadTask task;

    UploadResponseHandler(UploadTask task) {
        this.task = task;
    }

    /**
     * Trims the text and parses it only if it starts with a brace or bracket; otherwise the
     * trimmed text is returned, and null stays null.
     */
    private Object parseJson(String text) throws JSONException {
        Object json = null;
        if (text != null) {
            text = text.trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                json = new JSONTokener(text).nextValue();
            }
        }
        return (json != null) ? json : text;
    }

    @Override
    public void onProgress(long progress) {
        if(task.callback!=null) {
            task.callback.onProgress(progress);
        }
    }

    @Override
    public void onTotal(long total) {
        if(task.callback!=null) {
            task.callback.onTotal(total);
        }
    }

    @Override
    public void onResult(int code, String result) {
        LogUtil.log(UploadManager.TAG, "response:"+result);
        // Codes 2 and 3 pass null to onSuccess, so callbacks must accept a null result; any other
        // code notifies nothing.
        switch (code) {
            case 1:
                ApiResult<FaceInfo> apiResult = new ApiResult<FaceInfo>();
                try {
                    Object json = parseJson(result);
                    if(json instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) json;
                        // If ret is missing the result stays -1; msg and serverTime are
                        // overwritten with an empty string and 0 when their keys are absent.
                        apiResult.ret = jsonObject.optInt("ret", -1);
                        apiResult.msg = jsonObject.optString("msg");
                        apiResult.serverTime = jsonObject.optLong("stime");
                        if (apiResult.ret == 0) {
                            Object data = null;
                            // optString turns a nested object into its JSON text, which is
                            // re-parsed below; when that text is neither an object nor an array,
                            // data stays null, FaceInfo.fromJson throws, and the catch leaves
                            // apiResult.data null.
                            String dataResult = jsonObject.optString("data");
                            if (dataResult != null) {
                                dataResult = dataResult.trim();
                                if (dataResult.startsWith("{") || dataResult.startsWith("[")) {
                                    data = new JSONTokener(dataResult).nextValue();
                                }
                                FaceInfo faceInfo = new FaceInfo();
                                faceInfo.fromJson(data);
                                apiResult.data = faceInfo;
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs for code 1 whatever happened above: a non-JSON reply arrives with ret -1,
                // and a failure while building FaceInfo keeps ret as read but data null.
                if(task.callback!=null) {
                    task.callback.onSuccess(apiResult);
                }
                break;
            case 2:
                if(task.callback!=null) {
                    task.callback.onSuccess(null);
                }
                break;
            case 3:
                if(task.callback!=null) {
                    task.callback.onSuccess(null);
                }
                break;
        }
    }
}
