/*
 * Fetches one page of the member's own comments, 20 per page, and parses them into
 * MyFeedbackResponse.
 */
package unnamed;

import android.content.Context;

public class MyFeedbackRequest extends ApiRequest {

    private MyFeedbackRequest(Context context, int memberId, int page) {
        super(context, "http://app.example/api/myfeedback.php", Request.MYFEEBACK_MARK);
        addParam("mid", memberId);
        addParam("page", page);
        addParam("count", 20);
    }

    public static MyFeedbackRequest create(Context context, int memberId, int page) {
        return new MyFeedbackRequest(context, memberId, page);
    }

    @Override
    protected Object parseData(Object json) {
        return parseResponse(json);
    }

    /**
     * The payload must be a JSON array of comment objects; each element becomes an ArchiveItem.
     */
    protected MyFeedbackResponse parseResponse(Object json) {
        MyFeedbackResponse response = new MyFeedbackResponse();
        response.fromJson(json);
        return response;
    }
}
