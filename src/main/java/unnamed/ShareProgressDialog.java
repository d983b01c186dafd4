/*
 * A progress dialog with a one-call helper that sets the message and whether Back can cancel it,
 * then shows the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

public class ShareProgressDialog extends ProgressDialog {

    public ShareProgressDialog(Context context) {
        super(context);
    }

    public void showProgress(String message, boolean cancellable) {
        setIndeterminate(false);
        setMessage(message);
        setCancelable(cancellable);
        show();
    }
}
