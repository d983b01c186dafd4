/*
 * Dispatches the avatar choice dialog: item 0 starts taking a photo, and any other index opens the
 * gallery picker.
 */
package unnamed;

import android.content.DialogInterface;

import com.calridex.act.EditPersionalInfoActivity;

public class AvatarDialogClickListener implements DialogInterface.OnClickListener {
    final EditPersionalInfoActivity activity;

    public AvatarDialogClickListener(EditPersionalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index, including a negative dialog button constant, picks the gallery.
        if (which == 0) {
            activity.takePhoto();
        } else {
            activity.pickFromGallery();
        }
    }
}
