/*
 * Builds the list of favourited articles as ArticleEntry objects from a JSON array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyStowResponse extends BaseResponse {

    public List<ArticleEntry> stowedArticles = new ArrayList<ArticleEntry>();

    /**
     * Each element must be an object; getJSONObject's JSONException escapes undeclared through
     * SneakyThrows, and a null payload throws NullPointerException at length().
     */
    @SneakyThrows
    public void fromJson(Object json) {
        JSONArray jsonArray = (JSONArray) json;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ArticleEntry entry = new ArticleEntry();
            entry.fromJson(jsonObject);
            stowedArticles.add(entry);
        }
    }
}
