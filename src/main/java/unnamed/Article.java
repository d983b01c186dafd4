/*
 * Article is the serializable list-item model. It is filled from a server JSON object or copied
 * from an ArticleSummary, and it can be written back out as JSON. toJson writes the same keys that
 * fromJson reads (typeid, litpic, pubdate, redirecturl), so an article can round-trip through a
 * JSON string. The numbers survive the trip because optLong and optInt also accept numeric
 * strings. Neither the JSON methods nor fromEntity touch readFlag, so it is 0 after parsing or
 * copying.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Article implements Serializable {
	public long id;
	public String title;
	public long typeId;
	public String description;
	public String imageUrl;
	public String writer;
	public String source;
	public long pubDate;
	public int click; // 点击量，阅读量

	public String redirectUrl; // 重定向地址，如果存在这个地址，请跳转到这个URL

	public int readFlag; // 阅读标志，0 未读 1 已读

	/**
	 * Returns null only when the text does not parse as a JSON object. Missing keys leave 0 in
	 * number fields and an empty string in text fields, since the opt getters supply those
	 * defaults.
	 */
	public static Article fromJson(String itemJson) {
		Article art = null;
		try {
			JSONObject itemNode = new JSONObject(itemJson);
			art = new Article();
			art.id = itemNode.optLong("id");
			art.title = itemNode.optString("title");
			art.typeId = itemNode.optLong("typeid");
			art.description = itemNode.optString("description");
			art.imageUrl = itemNode.optString("litpic");
			art.writer = itemNode.optString("writer");
			art.source = itemNode.optString("source");
			art.pubDate = itemNode.optLong("pubdate");

			art.click = itemNode.optInt("click");
			art.redirectUrl = itemNode.optString("redirecturl");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return art;
	}

	/**
	 * Copies one field at a time. A null item throws NullPointerException, and readFlag stays 0.
	 */
	public static Article fromEntity(ArticleSummary item) {
		Article art = new Article();
		art.id = item.id;
		art.title = item.title;
		art.typeId = item.typeId;
		art.description = item.description;
		art.imageUrl = item.picUrl;
		art.writer = item.writer;
		art.source = item.source;
		art.pubDate = item.pubDate;
		art.click = item.clickCount;
		art.redirectUrl = item.redirectUrl;
		return art;

	}

	/**
	 * A null item yields "{}". Every value, numbers included, is written inside quotes, and a null
	 * string becomes the text null, e.g. "title":"null". Strings are escaped as JSON requires.
	 */
	public static String toJson(Article item) {
		StringBuffer itemjson = new StringBuffer();
		itemjson.append("{");
		if (item != null) {
			itemjson.append("\"id\"").append(":\"").append(item.id).append("\"").append(",");
			itemjson.append("\"title\"").append(":").append(JSONObject.quote(String.valueOf(item.title))).append(",");
			itemjson.append("\"typeid\"").append(":\"").append(item.typeId).append("\"").append(",");
			itemjson.append("\"description\"").append(":").append(JSONObject.quote(String.valueOf(item.description))).append(",");
			itemjson.append("\"litpic\"").append(":").append(JSONObject.quote(String.valueOf(item.imageUrl))).append(",");
			itemjson.append("\"writer\"").append(":").append(JSONObject.quote(String.valueOf(item.writer))).append(",");
			itemjson.append("\"source\"").append(":").append(JSONObject.quote(String.valueOf(item.source))).append(",");
			itemjson.append("\"pubdate\"").append(":\"").append(item.pubDate).append("\"").append(",");
			itemjson.append("\"click\"").append(":\"").append(item.click).append("\"").append(",");
			// The last pair has no trailing comma, so the object stays valid JSON.
			itemjson.append("\"redirecturl\"").append(":").append(JSONObject.quote(String.valueOf(item.redirectUrl)));

		}
		itemjson.append("}");
		return itemjson.toString();
	}
}
