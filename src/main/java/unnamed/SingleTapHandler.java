/*
 * Turns any message on this handler into one click on the view's current listener. The message
 * contents are ignored, and if no listener is set when it is delivered, nothing happens.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calridex.lib.imageshow.TouchImageView;

/**
 * Runs a single tap on the image view's click listener. TouchListener sends it once the double
 * tap interval has passed without a second tap.
 */
public class SingleTapHandler extends Handler {
	final TouchImageView view;

	/**
	 * Bound to the looper of the creating thread, the UI thread for a view.
	 */
	public SingleTapHandler(TouchImageView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// The listener is fetched at delivery, not at tap time.
		View.OnClickListener listener = TouchImageView.getClickListener(view);
		if (listener != null) {
			listener.onClick(view);
		}
	}
}
