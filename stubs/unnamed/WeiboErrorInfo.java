// Stand-in for the Weibo SDK's error info, not the real SDK.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error body of the Weibo API: {"error":...,"error_code":...,"request":...}.
 */
public class WeiboErrorInfo {
    public String error;
    public String errorCode;
    public String request;

    /**
     * Never null: input that is not an error body gives fields left null.
     */
    public static WeiboErrorInfo parse(String body) {
        WeiboErrorInfo info = new WeiboErrorInfo();
        if (body == null) {
            return info;
        }

        try {
            JSONObject json = new JSONObject(body);
            info.error = json.optString("error", null);
            info.errorCode = json.optString("error_code", null);
            info.request = json.optString("request", null);
        } catch (JSONException e) {
            // Not JSON: nothing to read.
        }
        return info;
    }

    @Override
    public String toString() {
        return "error: " + error + ", error_code: " + errorCode + ", request: " + request;
    }
}
