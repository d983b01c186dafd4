// Stand-in for the Weibo SDK's authorization listener, not the real SDK.
package unnamed;

import android.os.Bundle;

public interface WeiboAuthListener {

    /**
     * values holds "access_token", "uid" and "expires_in" (seconds, as a string).
     */
    void onComplete(Bundle values);

    void onCancel();

    void onException(WeiboException e);
}
