/*
 * Category entry read from JSON; ishidden maps to hidden, and a missing key gives 0, which counts
 * as a public category.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 分类选项
 */
public class TypeItem extends BaseItem {

    /**
     * 分类id
     */
    public int id;
    /**
     * 分类名
     */
    public String typeName;
    /**
     * 为1时为隐藏分类，非1表示对外分类
     */
    public int hidden;

    public void fromJson(JSONObject json) {
        id = json.optInt("id");
        typeName = json.optString("typename");
        hidden = json.optInt("ishidden");
    }
}
