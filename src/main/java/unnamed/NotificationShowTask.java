/*
 * Posted to the main looper by PushNotificationHandler. It adds the push message to
 * AllPushManager, obtained with the application context, then shows the message's toastText as a
 * long toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

class NotificationShowTask implements Runnable {
	final PushNotificationHandler notifier;
	final PushMessage message;
	final Context context;

	NotificationShowTask(PushNotificationHandler handler, PushMessage msg, Context context) {
		this.notifier = handler;
		this.message = msg;
		this.context = context;
	}

	@Override
	public void run() {
		AllPushManager.getInstance(this.notifier.appContext.getApplicationContext()).addMessage(this.message);
		Toast.makeText(this.context, this.message.toastText, Toast.LENGTH_LONG).show();
	}
}
