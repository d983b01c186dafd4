/*
 * Requests one page of the member's favourited articles, 20 at a time, and turns the payload into
 * MyStowResponse.
 */
package unnamed;

import android.content.Context;

/**
 * 查看我的收藏请求
 */
public class MyStowRequest extends ApiRequest {

    /**
     * mid selects whose favourites are listed; page is passed through unchanged, so the base of
     * the page numbering is whatever the server uses.
     */
    private MyStowRequest(Context context, int memberId, int page) {
        super(context, "http://app.example/api/mystow.php", Request.MY_STOW_MARK);
        addParam("mid", memberId);
        addParam("count", 20);
        addParam("page", page);
    }

    public static MyStowRequest create(Context context, int memberId, int page) {
        return new MyStowRequest(context, memberId, page);
    }

    @Override
    protected Object parseData(Object json) {
        return parseResponse(json);
    }

    protected MyStowResponse parseResponse(Object json) {
        MyStowResponse response = new MyStowResponse();
        response.fromJson(json);
        return response;
    }
}
