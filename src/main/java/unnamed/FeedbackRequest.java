/*
 * Calls the feedback endpoint with article, member, message and page, and always parses the reply
 * as a CommentListResponse.
 */
package unnamed;

import android.content.Context;

/**
 * 获取文章评论列表
 */
public class FeedbackRequest extends ApiRequest {

    private FeedbackRequest(Context context, int articleId, String uname, int memberId, String msg, int page, String action) {
        super(context, "http://app.example/api/feedback.php", Request.FEEBACK_MARK);
        addParam("aid", articleId);
        addParam("uname", uname);
        addParam("mid", memberId);
        addParam("msg", msg);
        // Pages hold 20 comments.
        addParam("count", 20);
        addParam("page", page);
        // action is only sent when non-null and non-empty, so an empty string and null behave
        // alike; the other parameters are always added, msg included.
        if(action!=null && !"".equals(action)) {
            addParam("action", action);
        }
    }

    public static FeedbackRequest create(Context context, int articleId, String uname, int memberId, String msg, int page, String action) {
        return new FeedbackRequest(context, articleId, uname, memberId, msg, page, action);
    }

    @Override
    protected Object parseData(Object json) {
        return parseResponse(json);
    }

    protected CommentListResponse parseResponse(Object json) {
        CommentListResponse response = new CommentListResponse();
        response.fromJson(json);
        return response;
    }
}
