// Stand-in for the Umeng analytics SDK's agent, not the real SDK.
package unnamed;

import android.content.Context;

/**
 * Page tracking: both calls do nothing here.
 */
public class AnalyticsAgent {

    private AnalyticsAgent() {
    }

    /**
     * Does nothing here, unlike the Umeng analytics SDK, which starts timing the session.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
