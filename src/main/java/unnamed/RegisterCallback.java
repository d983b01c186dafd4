/*
 * Ties one registration request to the register screen. The helper's loading dialog opens on start
 * and closes on error or success. A reply with ret 0 and data is turned into an AccountToken with
 * fromDto and passed to deliverToken on the same activity.
 */
package unnamed;

import com.calridex.account.UserRegisterActivity;
import com.calridex.account.entity.AccountToken;

/**
 * 注册请求（RegisterRequest）的回调：请求期间显示加载框，成功后把新账号的令牌交回登录页。
 */
public class RegisterCallback implements TaskCallback<RegisterResponse> {
    /**
     * Every callback reaches the screen only through this reference and the activity's static
     * helpers.
     */
    final UserRegisterActivity activity;

    public RegisterCallback(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(Request request) {
        UserRegisterActivity.getHelper(activity).showLoading();
    }

    @Override
    public void onTaskError(Request request, RequestError error) {
        // No onTaskSuccess follows an error, so the dialog is closed here.
        UserRegisterActivity.getHelper(activity).hideLoading();
    }

    @Override
    public void onTaskSuccess(Request request, ApiResult<RegisterResponse> result) {
        UserRegisterActivity.getHelper(activity).hideLoading();
        // Only ret 0 with data completes the registration; otherwise the server's message is shown.
        if (result.ret == 0 && result.data != null) {
            UserRegisterActivity.deliverToken(activity, AccountToken.fromDto(result.data));
        } else {
            ToastUtil.show(activity, result.msg);
        }
    }
}
