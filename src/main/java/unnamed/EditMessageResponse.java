/*
 * Member profile fields read from a JSON object with keys mid, sex, uname and mtype; missing keys
 * give 0 or an empty string.
 */
package unnamed;

import org.json.JSONObject;

public class EditMessageResponse extends BaseResponse {

    public int memberId;
    public String sex;
    public String userName;
    public String memberType;

    public void fromJson(Object json) {
        JSONObject jobject = (JSONObject) json;
        memberId = jobject.optInt("mid");
        sex = jobject.optString("sex");
        userName = jobject.optString("uname");
        memberType = jobject.optString("mtype");
    }

}
