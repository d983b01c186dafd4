// Stand-in for the Umeng push SDK's notification handler, not the real SDK.
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

/**
 * Shows a push message as a system notification. The app overrides showNotification (custom
 * messages) and buildNotification (its own layout).
 */
public class NotificationHandler {

    /**
     * Posts buildNotification's result under the id msgId.hashCode().
     */
    public void showNotification(Context context, PushMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(msg.msgId.hashCode(), buildNotification(context, msg));
    }

    public Notification buildNotification(Context context, PushMessage msg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(getSmallIcon(context, msg));
        builder.setLargeIcon(getLargeIcon(context, msg));
        builder.setContentTitle(msg.title);
        builder.setContentText(msg.text);
        builder.setTicker(msg.ticker);
        builder.setAutoCancel(true);
        // support-v4 r7 has getNotification(), not build().
        return builder.getNotification();
    }

    /**
     * The application icon as a bitmap, or null when it cannot be decoded.
     */
    public Bitmap getLargeIcon(Context context, PushMessage msg) {
        return BitmapFactory.decodeResource(context.getResources(), getSmallIcon(context, msg));
    }

    /**
     * The application icon, or the platform's default app icon when the app declares none.
     */
    public int getSmallIcon(Context context, PushMessage msg) {
        int icon = context.getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.sym_def_app_icon;
    }
}
