/*
 * Holds the member id (mid) and face string read from a JSON object after an avatar upload.
 */
package unnamed;

import org.json.JSONObject;

public class FaceInfo extends BaseResponse {

    public int memberId;
    public String face;

    public void fromJson(Object json) {
        JSONObject jobject = (JSONObject) json;
        memberId = jobject.optInt("mid");
        face = jobject.optString("face");
    }

}
