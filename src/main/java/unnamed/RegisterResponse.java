/*
 * Newly registered member's profile, read from one JSON object with the same keys as
 * LoginResponse; face is stored as avatar, and absent keys give 0 or an empty string.
 */
package unnamed;

import org.json.JSONObject;

public class RegisterResponse extends BaseResponse {

    public int memberId;
    public String memberType;
    public String userId;
    public String userName;
    public String email;
    public String sex;
    public String avatar;

    public void fromJson(Object json) {
        JSONObject jobject = (JSONObject) json;
        memberId = jobject.optInt("mid");
        memberType = jobject.optString("mtype");
        userId = jobject.optString("userid");
        userName = jobject.optString("uname");
        email = jobject.optString("email");
        sex = jobject.optString("sex");
        avatar = jobject.optString("face");
    }
}
