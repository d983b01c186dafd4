/*
 * Builds the comment list for FeedbackRequest from a JSON array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListResponse extends BaseResponse {

    public List<CommentItem> comments = new ArrayList<CommentItem>();

    @SneakyThrows
    public void fromJson(Object json) {
        // A null payload is accepted and leaves comments empty; a non-array value still throws
        // ClassCastException, and a non-object element escapes as JSONException via SneakyThrows.
        if (json != null) {
            JSONArray jsonArray = (JSONArray) json;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CommentItem entry = new CommentItem();
                entry.fromJson(jsonObject);
                comments.add(entry);
            }
        }
    }
}
