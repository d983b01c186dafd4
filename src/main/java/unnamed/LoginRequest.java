/*
 * Sends username and password to the login endpoint and maps the reply to a LoginResponse.
 */
package unnamed;

import android.content.Context;

/**
 * 登录接口
 */
public class LoginRequest extends ApiRequest {

    private LoginRequest(Context context, String username, String pwd) {
        super(context, "https://app.example/api/login.php", Request.LOGIN_MARK);
        addParam("username", username);
        addParam("pwd", pwd);
    }

    public static LoginRequest create(Context context, String username, String pwd) {
        return new LoginRequest(context, username, pwd);
    }

    @Override
    protected Object parseData(Object json) {
        return parseResponse(json);
    }

    /**
     * Expects a JSONObject; LoginResponse.fromJson casts it, so an array or null payload throws.
     */
    protected LoginResponse parseResponse(Object json) {
        LoginResponse response = new LoginResponse();
        response.fromJson(json);
        return response;
    }
}
