/*
 * Entry in the member's own comment list, filled from one JSON object by fromJson.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 我的评论列表项
 */
public class ArchiveItem extends BaseItem {

    /**
     * 文章id
     */
    public int archiveId;
    /**
     * 文章标题
     */
    public String title;
    /**
     * 评论内容
     */
    public String message;
    /**
     * 文章链接
     */
    public String url;
    /**
     * 提交时间（unix时间戳）
     */
    public long dateTime;

    /**
     * Maps short server keys to fields (aid, arctitle, msg, arcurl, dtime); absent keys leave 0 or
     * an empty string rather than null.
     */
    public void fromJson(JSONObject json) {
        archiveId = json.optInt("aid");
        title = json.optString("arctitle");
        message = json.optString("msg");
        url = json.optString("arcurl");
        dateTime = json.optLong("dtime");
    }
}
