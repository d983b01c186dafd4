/*
 * Callback for saving profile edits: a response with data becomes a new account token. That token
 * is persisted and handed to AccountManager, a success toast is shown, and the token is passed to
 * updateAvatar. Start and error are ignored.
 */
package unnamed;

import com.calridex.R;
import com.calridex.account.entity.AccountToken;
import com.calridex.act.EditPersionalInfoActivity;

public class ProfileSaveCallback implements TaskCallback<EditMessageResponse> {
    final EditPersionalInfoActivity activity;

    public ProfileSaveCallback(EditPersionalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(Request request) {

    }

    @Override
    public void onTaskError(Request request, RequestError result) {

    }

    @Override
    public void onTaskSuccess(Request request, ApiResult<EditMessageResponse> response) {
        // A null response, or one without data (ret != 0), is dropped silently, with no toast shown.
        if (response != null && response.data != null) {
            EditMessageResponse data = response.data;
            AccountToken token = AccountToken.fromEditMessageResponse(activity, data);
            // Saved to storage before updating the in-memory manager, so both hold the same token
            // when the screen refreshes.
            AccountStorage.saveToken(activity, token);
            AccountManager.getInstance().updateToken(activity, token);
            ToastUtil.show(activity.getApplicationContext(), R.string.edit_save_success);
            activity.updateAvatar(token);
        }
    }
}
