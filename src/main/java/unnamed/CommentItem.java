/*
 * One comment on an article, built by CommentListResponse for each element of the comment array.
 */
package unnamed;

import org.json.JSONObject;

public class CommentItem extends BaseItem {
    /**
     * 评论id
     */
    public int id;
    /**
     * 评论人用户名
     */
    public String writer;
    /**
     * 评论人头像
     */
    public String face;
    /**
     * 评论内容
     */
    public String message;
    /**
     * 评论人id
     */
    public int memberId;
    /**
     * 评论提交时间（unix时间戳）
     */
    public long dateTime;
    /**
     * 评论人性别
     */
    public String sex;

    /**
     * mid maps to memberId, msg to message and dtime to dateTime; face and sex stay as raw
     * strings, and missing keys give 0 or an empty string.
     */
    public void fromJson(JSONObject json) {
        id = json.optInt("id");
        writer = json.optString("writer");
        face = json.optString("face");
        message = json.optString("msg");
        memberId = json.optInt("mid");
        dateTime = json.optLong("dtime");
        sex = json.optString("sex");
    }
}
