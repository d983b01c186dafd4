/*
 * Turns a JSON array of category objects into TypeItem entries, keeping array order and including
 * hidden ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class TypeListResponse extends BaseResponse {

    public List<TypeItem> types = new ArrayList<TypeItem>();

    /**
     * A null payload throws NullPointerException at length(); bad elements raise JSONException,
     * rethrown undeclared by SneakyThrows.
     */
    @SneakyThrows
    public void fromJson(Object json) {
        JSONArray jsonArray = (JSONArray) json;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            TypeItem entry = new TypeItem();
            entry.fromJson(jsonObject);
            types.add(entry);
        }
    }
}
