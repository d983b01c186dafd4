/*
 * A serializable model for a saved article row, copied from an ArticleEntry. fromEntity maps
 * picUrl to imageUrl, addTime to time and clickCount to click, and returns null for a null entry.
 */
package unnamed;

import java.io.Serializable;

public class Favorite implements Serializable {
	public long id;
	public String title;
	public long typeId;
	public String description;
	public String imageUrl;
	public String writer;
	public String source;
	public long pubDate;
	public String time;
	public int click; // 点击量，阅读量

	public static Favorite fromEntity(ArticleEntry e) {
		Favorite f = e != null ? new Favorite() : null;
		if (f != null) {
			f.id = e.id;
			f.title = e.title;
			f.typeId = e.typeId;
			f.description = e.description;
			f.imageUrl = e.picUrl;
			f.writer = e.writer;
			f.source = e.source;
			f.pubDate = e.pubDate;
			f.time = e.addTime;
			f.click = e.clickCount;
		}
		return f;
	}
}
