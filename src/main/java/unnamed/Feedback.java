/*
 * Plain data for one comment: the author's avatar, name and gender text, the message content, a
 * type and a time.
 */
package unnamed;

public class Feedback {
    public String avatarUrl;
    public String userName;
    public String gender;
    public long time;
    public int type;
    public String content;
    public int id;
}
