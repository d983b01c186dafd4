/*
 * Handles push messages by posting a NotificationShowTask to the main looper instead of showing
 * anything itself. It builds notifications with a custom layout for type 1 messages, while other
 * types use the superclass's builder.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.calridex.AppContext;
import com.calridex.R;

public class PushNotificationHandler extends NotificationHandler {
	final AppContext appContext;

	public PushNotificationHandler(AppContext appContext) {
		this.appContext = appContext;
	}

	@Override
	public void showNotification(Context context, PushMessage msg) {
		// A Handler on the main looper lets the task show a Toast even when this method is called
		// from a background thread.
		new Handler(this.appContext.getMainLooper()).post(new NotificationShowTask(this, msg, context));
	}

	@Override
	public Notification buildNotification(Context context, PushMessage msg) {
		Notification n;
		switch (msg.type) {
		case 1: {
			// 使用自定义布局的通知
			NotificationCompat.Builder b = new NotificationCompat.Builder(context);
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_notification_umeng_layout);
			views.setTextViewText(R.id.notification_title, msg.title);
			views.setTextViewText(R.id.notification_text, msg.text);
			views.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
			views.setImageViewResource(R.id.notification_small_icon, getSmallIcon(context, msg));
			b.setContent(views);
			n = b.getNotification();
			// Setting contentView on the built notification as well attaches the custom layout
			// directly to the returned object.
			n.contentView = views;
			break;
		}
		default: {
			n = super.buildNotification(context, msg);
			break;
		}
		}

		return n;
	}
}
