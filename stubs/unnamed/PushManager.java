// Stand-in for the Umeng push SDK's manager (PushAgent), not the real SDK.
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the push settings the app gives it; no call throws. Nothing arrives from a server here:
 * a test hands a message in with deliver(json).
 */
public class PushManager {
    private static PushManager instance;

    private final Context context;
    private boolean debugMode;
    private NotificationHandler notificationHandler;
    private ErrorReporter errorHandler;
    private Class<?> serviceClass;

    private PushManager(Context context) {
        this.context = context;
    }

    /**
     * One instance per application: a call with another application's context (a new test)
     * starts from a fresh instance.
     */
    public static synchronized PushManager getInstance(Context context) {
        Context appContext = null;
        try {
            appContext = context.getApplicationContext();
        } catch (RuntimeException e) {
            // A context not attached yet has no application context: keep the one given.
        }
        if (appContext == null) {
            appContext = context;
        }

        // The Umeng SDK keeps one agent for the process; this stub instead makes a new instance
        // whenever the application context differs.
        if (instance == null || instance.context != appContext) {
            instance = new PushManager(appContext);
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setNotificationHandler(NotificationHandler handler) {
        this.notificationHandler = handler;
    }

    public void setErrorHandler(ErrorReporter errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void onActivityCreate() {
    }

    public void initialize() {
    }

    public void start() {
    }

    /**
     * The service that messages are handed to, instead of the notification handler.
     */
    public void registerService(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
    }

    /**
     * Test hook: hands one message (PushMessage JSON) to the app, as the SDK does when a message
     * arrives. With a registered service the service is started with the JSON in extra "body".
     * Otherwise a custom message (non-empty "custom") goes to the handler's showNotification, and
     * any other is posted as the handler's buildNotification under id msgId.hashCode(). JSON that
     * is not a message goes to the error handler.
     */
    public void deliver(String json) {
        if (serviceClass != null) {
            context.startService(new Intent(context, serviceClass).putExtra("body", json));
            return;
        }

        NotificationHandler handler = notificationHandler != null ? notificationHandler : new NotificationHandler();
        try {
            PushMessage msg = new PushMessage(new JSONObject(json));
            if (msg.toastText != null && msg.toastText.length() > 0) {
                handler.showNotification(context, msg);
            } else {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(msg.msgId.hashCode(), handler.buildNotification(context, msg));
            }
        } catch (JSONException e) {
            if (errorHandler != null) {
                errorHandler.report(context, new ErrorReport(e.getMessage()));
            }
        }
    }
}
