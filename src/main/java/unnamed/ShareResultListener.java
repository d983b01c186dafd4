/*
 * Callbacks for one share attempt: authorization is needed first, the share failed with a message,
 * or it succeeded.
 */
package unnamed;

public interface ShareResultListener {

    void onAuthRequired();

    void onShareFailed(String errorMessage);

    void onShareSucceeded();
}
