/*
 * Static helpers that read and write cached articles through the content provider at
 * ArticleColumn.contentUri. Each row holds the article serialized as JSON in "content", plus its
 * id, both type ids, pubdate and an "isread" flag. Rows are written by bulk insert and read back
 * by parsing the JSON. Every query catches its own exceptions and closes its cursor in finally, so
 * read failures return 0, an empty string or an empty or partial list instead of throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calridex.db.bean.ArticleColumn;

import java.util.ArrayList;
import java.util.List;

public class ArticleDao {

	/**
	 * Counts rows whose id is in the comma-separated ids string and whose get_typeid matches; ids
	 * is placed directly into the IN clause, so it must already be a valid SQL list.
	 */
	public static int countArticles(Context context, String ids, int typeid) {
		int count = 0;
		Cursor cursor = null;
		try {
			String where = "id in (" + ids + ") and get_typeid=?";
			String[] selectionArgs = new String[] { String.valueOf(typeid) };
			cursor = context.getContentResolver().query(ArticleColumn.contentUri, null, where, selectionArgs, null);
			count = cursor != null ? cursor.getCount() : 0;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * get_typeid is the category the list was saved under, which can differ from the article's own
	 * typeId kept in "typeid".
	 */
	private static ContentValues toContentValues(Article article, int typeId) {
		ContentValues values = new ContentValues();
		values.put("id", article.id);
		values.put("get_typeid", typeId);
		values.put("typeid", article.typeId);
		values.put("content", Article.toJson(article));
		values.put("pubdate", article.pubDate);
		return values;
	}

	public static List<Article> getArticles(Context context, long typeid) {
		return getArticles(context, typeid, 1);
	}

	/**
	 * Defaults to a page size of 20.
	 */
	public static List<Article> getArticles(Context context, long typeid, int page) {
		return getArticlePage(context, typeid, page, 20);
	}

	/**
	 * Queries every row of the category newest id first and walks the cursor to the page instead
	 * of using a SQL LIMIT.
	 */
	public static List<Article> getArticlePage(Context context, long typeid, int page, int pageSize) {
		List<Article> articles = new ArrayList<Article>();
		Cursor cursor = null;
		try {
			String where = "get_typeid=?";
			String[] selectionArgs = new String[] { String.valueOf(typeid) };
			cursor = context.getContentResolver().query(ArticleColumn.contentUri, null, where, selectionArgs,
					"id desc");
			// Pages are 1-based, and zero or negative pages are treated as page 1; page 3 with
			// pageSize 20 gives offset 40, so rows 40 to 59 are read.
			int start = page <= 0 ? 1 : page;
			int offset = (start - 1) * pageSize;
			if (cursor != null) {
				// An offset past the last row fails here and returns an empty list.
				if (cursor.moveToPosition(offset)) {
					int j = 0;
					while (true) {
						String json = cursor.getString(cursor.getColumnIndex("content"));
						Article article = Article.fromJson(json);
						int isRead = cursor.getInt(cursor.getColumnIndex("isread"));
						article.readFlag = isRead;
						articles.add(article);
						// Stops at the end of the cursor or, through the j check, once pageSize
						// rows have been added, whichever comes first.
						if (!cursor.moveToNext()) {
							break;
						}
						if (j >= pageSize - 1) {
							break;
						}
						j++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Source names are looked up after the cursor is closed, one ArticleTypeStore lookup per
		// article.
		for (int i = 0; i < articles.size(); i++) {
			Article article = articles.get(i);
			String typeName = ArticleTypeStore.getTypeName(context, (int) article.typeId);
			article.source = typeName;
		}
		return articles;
	}

	/**
	 * Does nothing for a null context or a null or empty list.
	 */
	public static void saveArticles(Context context, int typeId, List<Article> articles) {
		if (context != null && articles != null && articles.size() > 0) {
			ContentValues[] arr = new ContentValues[articles.size()];
			for (int i = 0; i < articles.size(); i++) {
				Article article = articles.get(i);
				arr[i] = toContentValues(article, typeId);
			}
			context.getContentResolver().bulkInsert(ArticleColumn.contentUri, arr);
		}
	}

	/**
	 * Sets isread to 1, which getArticlePage copies into readFlag; an id of 0 is skipped.
	 */
	public static void markRead(Context context, long id) {
		if (context != null && id != 0) {
			ContentValues values = new ContentValues();
			values.put("isread", 1);
			String whereClause = "id=?";
			String[] args = new String[] { String.valueOf(id) };
			context.getContentResolver().update(ArticleColumn.contentUri, values, whereClause, args);
		}
	}

	/**
	 * Returns the highest id in the category, or 0 when it is empty or the query fails.
	 */
	public static long getLatestId(Context context, long typeid) {
		Cursor cursor = null;
		long id = 0;
		try {
			String where = "get_typeid=?";
			String[] selectionArgs = new String[] { String.valueOf(typeid) };
			cursor = context.getContentResolver().query(ArticleColumn.contentUri, null, where, selectionArgs,
					"id desc");
			if (cursor != null && cursor.moveToFirst()) {
				id = cursor.getLong(cursor.getColumnIndex("id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return id;
	}

	/**
	 * Returns the title of the newest article in the category, or an empty string when there is
	 * none.
	 */
	public static String getContent(Context context, long typeId) {
		String content = "";
		Cursor cursor = null;
		try {
			String where = "get_typeid=?";
			String[] selectionArgs = new String[] { String.valueOf(typeId) };
			cursor = context.getContentResolver().query(ArticleColumn.contentUri, null, where, selectionArgs,
					"id desc");
			if (cursor != null && cursor.moveToFirst()) {
				String json = cursor.getString(cursor.getColumnIndex("content"));
				Article article = Article.fromJson(json);
				content = article.title;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return content;
	}
}
