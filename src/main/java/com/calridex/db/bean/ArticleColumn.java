/*
 * Defines the "article" table for the TableSchema base: a static map of column names to SQL type
 * text, a uniqueness rule on the pair id and get_typeid, and content URIs built under the base
 * CONTENT_URI.
 */
package com.calridex.db.bean;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import unnamed.TableSchema;

public class ArticleColumn extends TableSchema{
	
	
	/**
	 * Shared by every instance; getColumns hands out this same map.
	 */
	private static final Map<String, String> columns = new HashMap<String, String>();

	static {
		columns.put("_id", "integer primary key autoincrement");
		columns.put("id", "long");
		columns.put("get_typeid", "long");
		columns.put("typeid", "long");
		columns.put("content", "text");
		columns.put("pubdate", "long");
		columns.put("isread", "integer default 0");
	}

	public static final Uri contentUri = CONTENT_URI.buildUpon().appendPath("article")
			.build();

	public static String parseId(Uri contentUri) {
		// Returns the second path segment as text; if the URI has fewer than two segments, get(1)
		// throws IndexOutOfBoundsException.
		return contentUri.getPathSegments().get(1);
	}

	public static Uri buildItemUri(String id) {
		return contentUri.buildUpon().appendPath(id).build();
	}

	@Override
	protected String getUniqueColumn() {
		// Two names in one comma-separated string, so uniqueness covers the pair: one id may
		// appear once per get_typeid.
		return "id,get_typeid";
	}

	@Override
	public String getTableName() {
		return "article";
	}

	@Override
	protected Map<String, String> getColumns() {
		return columns;
	}
}
