package unnamed;

import com.calridex.R;
import com.calridex.account.entity.AccountToken;
import com.calridex.act.EditPersionalInfoActivity;

/**
 * Stores the updated account after a profile edit; start and error events are ignored.
 */
public class ProfileSaveCallback implements ResultCallback<EditMessageResponse> {
    final EditPersionalInfoActivity activity;

    public ProfileSaveCallback(EditPersionalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(RequestInfo request) {

    }

    @Override
    public void onError(RequestInfo request, ErrorInfo result) {

    }

    @Override
    public void onResult(RequestInfo request, ResponseWrapper<EditMessageResponse> response) {
        // A null response is dropped silently, with no toast shown.
        if (response != null) {
            EditMessageResponse data = response.data;
            // The token is built from the response data, then saved to storage, then pushed to the
            // account manager, and only after that shown in the views.
            AccountToken token = AccountToken.fromLoginResponse(activity, data);
            AccountStorage.saveToken(activity, token);
            AccountManager.getInstance().updateToken(activity, token);
            ToastUtil.show(activity.getApplicationContext(), R.string.edit_save_success);
            activity.updateAccountViews(token);
        }
    }
}
