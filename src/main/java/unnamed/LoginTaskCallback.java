/*
 * Drives the login screen through the lifecycle of one request. The activity's helper shows the
 * loading dialog on start and hides it on error or success. A reply with ret 0 and data is turned
 * into an AccountToken with fromRecord and passed to deliverToken.
 */
package unnamed;

import com.calridex.account.UserLoginActivity;
import com.calridex.account.entity.AccountToken;

/**
 * 登录请求（LoginRequest）的回调：请求期间显示加载框，成功后把令牌交回登录页。
 */
public class LoginTaskCallback implements TaskCallback<LoginResponse> {
    /**
     * Every callback reaches the screen only through this reference and the activity's static
     * helpers.
     */
    final UserLoginActivity activity;

    public LoginTaskCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(Request request) {
        UserLoginActivity.getHelper(activity).showLoading();
    }

    @Override
    public void onTaskError(Request request, RequestError error) {
        // No onTaskSuccess follows an error, so the dialog is closed here.
        UserLoginActivity.getHelper(activity).hideLoading();
    }

    @Override
    public void onTaskSuccess(Request request, ApiResult<LoginResponse> result) {
        UserLoginActivity.getHelper(activity).hideLoading();
        // Only ret 0 with data logs in; otherwise the server's message is shown.
        if (result.ret == 0 && result.data != null) {
            UserLoginActivity.deliverToken(activity, AccountToken.fromRecord(result.data));
        } else {
            ToastUtil.show(activity, result.msg);
        }
    }
}
