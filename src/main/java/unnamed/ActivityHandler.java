/*
 * Message handler bound to an AbsActivity; handleMessage is empty, so every message it receives is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.calridex.abs.AbsActivity;

public class ActivityHandler extends Handler {

    final AbsActivity activity;

    public ActivityHandler(AbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
