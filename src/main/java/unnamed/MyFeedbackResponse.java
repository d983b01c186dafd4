/*
 * Collects the member's comments as ArchiveItem objects in array order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFeedbackResponse extends BaseResponse {

    public List<ArchiveItem> feedbacks = new ArrayList<>();

    /**
     * Unlike CommentListResponse there is no null check: a null payload throws
     * NullPointerException, and a non-object element surfaces as JSONException through
     * SneakyThrows.
     */
    @SneakyThrows
    public void fromJson(Object json) {
        JSONArray jsonArray = (JSONArray) json;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ArchiveItem entry = new ArchiveItem();
            entry.fromJson(jsonObject);
            feedbacks.add(entry);
        }
    }
}
