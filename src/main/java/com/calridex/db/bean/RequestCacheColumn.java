/*
 * Defines the "request_cache" table, holding a url, its content text and a long timestamp, with
 * URIs for the table and for single rows under CONTENT_URI.
 */
package com.calridex.db.bean;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import unnamed.TableSchema;

public class RequestCacheColumn extends TableSchema {

	private static final Map<String, String> columns = new HashMap<String, String>();

	static {
		columns.put("_id", "integer primary key autoincrement");
		columns.put("url", "text");
		columns.put("content", "text");
		columns.put("timestamp", "long");
	}

	/**
	 * This class has no getUniqueColumn override, so whatever the TableSchema base returns
	 * applies.
	 */
	@Override
	public String getTableName() {
		return "request_cache";
	}

	@Override
	protected Map<String, String> getColumns() {
		return columns;
	}

	public static final Uri contentUri = CONTENT_URI.buildUpon().appendPath("request_cache")
			.build();

	public static String parseId(Uri contentUri) {
		// Index 1 is the second path segment; shorter paths throw IndexOutOfBoundsException.
		return contentUri.getPathSegments().get(1);
	}

	public static Uri buildItemUri(String id) {
		return contentUri.buildUpon().appendPath(id).build();
	}

}
