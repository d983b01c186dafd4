/*
 * Submits a new member's credentials and profile to the registration endpoint and maps the reply
 * to RegisterResponse.
 */
package unnamed;

import android.content.Context;

/**
 * 注册会员请求接口类
 */
public class RegisterRequest extends ApiRequest {

    private RegisterRequest(Context context, String username, String pwd, String pwdOk, String uname, String email, String sex) {
        super(context, "https://app.example/api/register.php", Request.REGISTER_MARK);
        addParam("username", username);
        // Password and confirmation are both forwarded as given under pwd and pwdok; nothing here
        // compares them.
        addParam("pwd", pwd);
        addParam("pwdok", pwdOk);
        addParam("uname", uname);
        addParam("email", email);
        // The remaining fields use the same keys (uname, email, sex) that RegisterResponse reads
        // back.
        addParam("sex", sex);
    }

    public static RegisterRequest create(Context context, String username, String pwd, String pwdOk, String uname, String email, String sex) {
        return new RegisterRequest(context, username, pwd, pwdOk, uname, email, sex);
    }

    @Override
    protected Object parseData(Object json) {
        return parseResponse(json);
    }

    protected RegisterResponse parseResponse(Object json) {
        RegisterResponse response = new RegisterResponse();
        response.fromJson(json);
        return response;
    }

}
