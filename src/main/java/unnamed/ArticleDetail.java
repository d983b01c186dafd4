/*
 * Full article returned by the show request, populated from one JSON object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 文章详情
 */
public class ArticleDetail extends BaseResponse {

    public String title;
    public String keywords;
    public String description;
    /**
     * 文章正文
     */
    public String body;
    public String url;
    /**
     * 文章分类
     */
    public int typeId;
    /**
     * 该文章是否已收藏(0表示未收藏，1表示已收藏)
     */
    public int stowed = 0;
    /**
     * 留言条数
     */
    public int backCount;

    /**
     * The argument must be a JSONObject: an array throws ClassCastException and null throws
     * NullPointerException at the first opt call. Missing keys give 0 or an empty string, so
     * stowed reads 0 (not stowed) when absent.
     */
    public void fromJson(Object json) {
        JSONObject jobject = (JSONObject) json;
        title = jobject.optString("title");
        keywords = jobject.optString("keywords");
        description = jobject.optString("description");
        body = jobject.optString("body");
        url = jobject.optString("arcurl");
        typeId = jobject.optInt("typeid");
        stowed = jobject.optInt("stowed");
        backCount = jobject.optInt("back_count");
    }

}
