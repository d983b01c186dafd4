package unnamed;

import com.calridex.R;
import com.calridex.account.entity.AccountToken;
import com.calridex.act.EditPersionalInfoActivity;

/**
 * Tracks an avatar upload: the loading dialog is shown when sending starts and hidden when
 * the result arrives.
 */
public class AvatarUploadCallback implements UploadCallback {
    final EditPersionalInfoActivity activity;

    public AvatarUploadCallback(EditPersionalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult<FaceInfo> result) {
        // Hidden on every outcome, so the dialog shown in onTotal does not stay up.
        if (EditPersionalInfoActivity.getPresenter(activity) != null) {
            EditPersionalInfoActivity.getPresenter(activity).hideLoading();
        }
        if (result == null) {
            ToastUtil.show(activity, R.string.modify_face_error);
        } else {
            // A non-zero ret or null data leaves the account unchanged, and no toast is shown.
            if (result.ret == 0) {
                FaceInfo user = result.data;
                if (user != null) {
                    // drop the cached copies of the old face image
                    CacheManager.getInstance(activity).remove(user.face + "00");
                    CacheManager.getInstance(activity).remove(user.face + "3000");
                    // The new token is saved to storage, then to the account manager, then shown
                    // in the views.
                    AccountToken token = AccountToken
                            .fromProfileResponse(activity, user);
                    AccountStorage.saveToken(activity, token);
                    AccountManager.getInstance().updateToken(activity, token);
                    activity.updateAvatar(token);
                }
            }
        }
    }

    @Override
    public void onProgress(long progress) {

    }

    @Override
    public void onTotal(long total) {
        // The controller is created on first use and reused on later uploads.
        if (EditPersionalInfoActivity.getPresenter(activity) == null) {
            EditPersionalInfoActivity.setPresenter(activity, new LoadingDialogController(activity));
        }
        EditPersionalInfoActivity.getPresenter(activity).showLoading();
    }
}
