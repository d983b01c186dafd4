/*
 * Defines the "article_type" table, with an id made unique on its own, a name and a hidden flag,
 * plus URIs under CONTENT_URI that address the table or one row.
 */
package com.calridex.db.bean;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import unnamed.TableSchema;

public class ArticleTypeColumn extends TableSchema{
	
	private static final Map<String, String> columns = new HashMap<String, String>();

	static {
		columns.put("_id", "integer primary key autoincrement");
		columns.put("id", "long");
		columns.put("type_name", "text");
		// Stored as an integer with default 0, so rows inserted without the column start with
		// is_hidden = 0.
		columns.put("is_hidden", "integer default 0");
	}

	@Override
	protected String getUniqueColumn() {
		return "id";
	}

	@Override
	public String getTableName() {
		return "article_type";
	}

	@Override
	protected Map<String, String> getColumns() {
		return columns;
	}

	public static final Uri contentUri = CONTENT_URI.buildUpon().appendPath("article_type")
			.build();

	public static String parseId(Uri contentUri) {
		// Reads path segment index 1; a URI with one segment or none throws
		// IndexOutOfBoundsException.
		return contentUri.getPathSegments().get(1);
	}

	public static Uri buildItemUri(String id) {
		return contentUri.buildUpon().appendPath(id).build();
	}
	
}
