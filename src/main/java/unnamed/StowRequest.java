/*
 * Sends a member id, an article id and an action for a favourite; no response data is built.
 */
package unnamed;

import android.content.Context;

/**
 * 收藏文章请求接口
 */
public class StowRequest extends ApiRequest {

    private StowRequest(Context context, int memberId, String articleId, String action) {
        super(context, "http://app.example/api/stow.php", Request.STOW_MARK);
        addParam("mid", memberId);
        addParam("aid", articleId);
        addParam("action", action);
    }

    public static StowRequest create(Context context, int memberId, String articleId, String action) {
        return new StowRequest(context, memberId, articleId, action);
    }

    @Override
    protected Object parseData(Object json) {
        return parseResponse(json);
    }

    /**
     * Always returns null whatever the payload, so the parsed data of a stow call is always null.
     */
    protected Void parseResponse(Object json) {
        return null;
    }

}
