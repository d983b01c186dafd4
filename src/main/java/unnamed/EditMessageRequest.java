/*
 * Sends a member's edited sex, display name and member type, identified by mid, and parses the
 * reply into EditMessageResponse.
 */
package unnamed;

import android.content.Context;

public class EditMessageRequest extends ApiRequest {

    /**
     * Parameter names are the same keys EditMessageResponse reads back (mid, sex, uname, mtype),
     * so sent and returned values line up field for field.
     */
    private EditMessageRequest(Context context, int memberId, String sex, String uname, String mtype) {
        super(context, "http://app.example/api/edit_mess.php", Request.EDIT_MESS_MARK);
        addParam("mid", memberId);
        addParam("sex", sex);
        addParam("uname", uname);
        addParam("mtype", mtype);
    }

    public static EditMessageRequest create(Context context, int memberId, String sex, String uname, String mtype) {
        return new EditMessageRequest(context, memberId, sex, uname, mtype);
    }

    @Override
    protected Object parseData(Object json) {
        return parseResponse(json);
    }

    protected EditMessageResponse parseResponse(Object json) {
        EditMessageResponse response = new EditMessageResponse();
        response.fromJson(json);
        return response;
    }
}
