// Stand-in for the Umeng push SDK's error callback, not the real SDK.
package unnamed;

import android.content.Context;

/**
 * Told when a push message cannot be handled.
 */
public abstract class ErrorReporter {

    public abstract void report(Context context, ErrorReport error);
}
