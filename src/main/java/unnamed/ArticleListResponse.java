/*
 * Turns a JSON array into a list of ArticleSummary objects, in array order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleListResponse extends BaseResponse {

    public List<ArticleSummary> articles = new ArrayList<ArticleSummary>();

    /**
     * SneakyThrows lets getJSONObject's checked JSONException escape undeclared, for example when
     * an element is not an object; a null input throws NullPointerException at length().
     */
    @SneakyThrows
    public void fromJson(Object json) {
        JSONArray jsonArray = (JSONArray) json;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ArticleSummary entry = new ArticleSummary();
            entry.fromJson(jsonObject);
            articles.add(entry);
        }
    }
}
