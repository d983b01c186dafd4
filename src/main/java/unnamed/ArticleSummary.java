/*
 * Row in an article list, filled field by field from one JSON object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 文章列表实体类
 */
public class ArticleSummary extends BaseItem {

    public long id;
    public String title;
    /**
     * 分类id
     */
    public long typeId;
    public String description;
    /**
     * 图片地址
     */
    public String picUrl;
    public String writer;
    public String source;
    /**
     * 发布时间，Unix纪元时间戳
     */
    public long pubDate;
    public int clickCount;
    /**
     * 跳转地址
     */
    public String redirectUrl;

    /**
     * litpic maps to picUrl, click to clickCount and redirecturl to redirectUrl; ids and pubdate
     * are read as long, and any missing key yields 0 or an empty string.
     */
    public void fromJson(JSONObject json) {
        id = json.optLong("id");
        title = json.optString("title");
        typeId = json.optLong("typeid");
        description = json.optString("description");
        picUrl = json.optString("litpic");
        writer = json.optString("writer");
        source = json.optString("source");
        pubDate = json.optLong("pubdate");
        clickCount = json.optInt("click");
        redirectUrl = json.optString("redirecturl");
    }

}
