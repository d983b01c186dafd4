/*
 * Implementations put their post-share handling here, and no result data is passed.
 */
package unnamed;

/**
 * Called once a share has been sent successfully.
 */
public interface ShareCallback {

    void onShareFinished();
}
