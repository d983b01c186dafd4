/*
 * Parameterless request for all article categories, parsed into TypeListResponse.
 */
package unnamed;

import android.content.Context;

public class TypeListRequest extends ApiRequest {

    /**
     * Needs only a context: no parameters are added, so every call asks for the same list.
     */
    private TypeListRequest(Context context) {
        super(context, "http://app.example/api/type_list.php",
                Request.ARTICLE_TYPE_MARK);
    }

    public static TypeListRequest create(Context context) {
        return new TypeListRequest(context);
    }

    @Override
    protected Object parseData(Object json) {
        return parseResponse(json);
    }

    /**
     * The payload must be a JSON array; each object becomes one TypeItem.
     */
    protected TypeListResponse parseResponse(Object json) {
        TypeListResponse response = new TypeListResponse();
        response.fromJson(json);
        return response;
    }

}
