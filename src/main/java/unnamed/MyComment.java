/*
 * Plain data for one of the user's own comments: an id used to open both the comment screen and
 * the article, the title, content, summary and a time.
 */
package unnamed;

public class MyComment {
    public String summary;
    public String title;
    public String content;
    public int id;
    public long time;
}
