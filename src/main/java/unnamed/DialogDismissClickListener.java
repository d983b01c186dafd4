/*
 * Click listener that closes the given exit dialog when its view is tapped; nothing else happens
 * on the tap.
 */
package unnamed;

import android.view.View;

import com.calridex.act.MainActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ExitDialog dialog;

    public DialogDismissClickListener(MainActivity activity, ExitDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
