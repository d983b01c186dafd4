/*
 * Keeps pushed messages in memory in one shared instance, adding under a lock and handing out
 * copies.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存收到的推送消息
 */
public class AllPushManager {
    private static AllPushManager instance;
    /**
     * Messages are only ever added; nothing here removes them.
     */
    private final List<PushMessage> messages = new ArrayList<PushMessage>();

    public static synchronized AllPushManager getInstance(Context context) {
        if (instance == null) {
            instance = new AllPushManager();
        }
        return instance;
    }

    public synchronized void addMessage(PushMessage message) {
        messages.add(message);
    }

    public synchronized List<PushMessage> getMessages() {
        // Returns a copy, so callers may iterate or change it without holding the lock or touching
        // the stored list.
        return new ArrayList<PushMessage>(messages);
    }
}
