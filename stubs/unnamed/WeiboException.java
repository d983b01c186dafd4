// Stand-in for the Weibo SDK's exception, not the real SDK.
package unnamed;

/**
 * A failed Weibo call. For an error answer of the API, the message is the error body
 * ({"error":...,"error_code":...,"request":...}); WeiboErrorInfo.parse reads it.
 */
public class WeiboException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public WeiboException(String message) {
        super(message);
    }
}
