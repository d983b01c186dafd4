// Stand-in for the Weibo SDK's request listener, not the real SDK.
package unnamed;

public interface WeiboRequestListener {

    /**
     * The body of a successful answer.
     */
    void onResponse(String response);

    void onException(WeiboException e);
}
