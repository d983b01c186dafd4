// Stand-in for the Umeng push SDK (com.umeng.message), not the real SDK.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service a push message is handed to. Each start with a non-null intent calls onMessage
 * at once, on the calling thread.
 */
public abstract class UmengBaseIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessage(this, intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called for each message; subclasses read the message JSON from the "body" extra.
     */
    protected void onMessage(Context context, Intent intent) {
    }
}
