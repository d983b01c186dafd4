/*
 * Maps content uris onto the tables of a DatabaseHelper database. query, update and delete all go
 * through buildQuery, which picks the table, adds a key filter for item uris and then takes the
 * caller's selection. insert and bulkInsert call the database directly. update, delete and
 * bulkInsert notify observers of the given uri after the write, while insert notifies only after a
 * row goes in.
 */
package com.calridex.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calridex.db.bean.ArticleColumn;
import com.calridex.db.bean.ArticleTypeColumn;
import com.calridex.db.bean.RequestCacheColumn;

import unnamed.DatabaseHelper;
import unnamed.SelectionBuilder;

/**
 * Serves three tables under the authority "com.calridex.app.provider". Each table has a directory
 * uri and a one-segment item uri.
 */
public class DBProvider extends ContentProvider {
	private DatabaseHelper dbHelper = null;
	private static final UriMatcher uriMatcher = buildUriMatcher();

	/**
	 * Codes name the table in the hundreds (100 request_cache, 200 article, 300 article_type),
	 * plus 1 for an item uri whose last segment, matched by *, is the key.
	 */
	private static UriMatcher buildUriMatcher() {
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI("com.calridex.app.provider", "request_cache", 100);
		matcher.addURI("com.calridex.app.provider", "request_cache/*", 101);
		matcher.addURI("com.calridex.app.provider", "article", 200);
		matcher.addURI("com.calridex.app.provider", "article/*", 201);
		matcher.addURI("com.calridex.app.provider", "article_type", 300);
		matcher.addURI("com.calridex.app.provider", "article_type/*", 301);
		return matcher;
	}

	/**
	 * Item uris filter on a key column: url for request_cache and id for the other two, with the
	 * value taken from the uri by that table's parseId. Unmatched uris throw, so query, update and
	 * delete reject them.
	 */
	private SelectionBuilder buildQuery(Uri uri) {
		final SelectionBuilder builder = new SelectionBuilder();
		final int match = uriMatcher.match(uri);
		switch (match) {
			case 100:
				return builder.table("request_cache");

			case 101: {
				String url = RequestCacheColumn.parseId(uri);
				return builder.table("request_cache").where("url=?", url);
			}

			case 200:
				return builder.table("article");

			case 201: {
				String id = ArticleColumn.parseId(uri);
				return builder.table("article").where("id=?", id);
			}

			case 300:
				return builder.table("article_type");

			case 301: {
				String id = ArticleTypeColumn.parseId(uri);
				return builder.table("article_type").where("id=?", id);
			}

			default: {
				throw new UnsupportedOperationException("Unknown uri: " + uri);
			}
		}
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int uriType = uriMatcher.match(uri);
		db.beginTransaction();
		try {
			switch (uriType) {
				case 200:
					// update rows that already exist, insert the others
					for (int k = 0; k < values.length; k++) {
						ContentValues mValues = values[k];
						// Rows are keyed by the pair id and get_typeid. A missing value becomes
						// the text "null" through String.valueOf and is matched as that text.
						String id = String.valueOf(mValues.get("id"));
						String typeid = String.valueOf(mValues.get("get_typeid"));
						Cursor cursor = db.query("article", null, "id=? and get_typeid=?", new String[] { id, typeid },
									null, null, null);
						boolean rowExists = cursor != null && cursor.getCount() > 0;

						if (!cursor.isClosed()) {
							cursor.close();
						}
						if (rowExists) {
							db.update("article", mValues, "id=? and get_typeid=?", new String[] { id, typeid });
						} else {
							db.insertOrThrow("article", null, mValues);
						}
					}
					db.setTransactionSuccessful();
					break;

				case 300:
					// remove the old rows with the same ids before inserting
					StringBuffer ids = new StringBuffer();
					Object[] idArgs = new Object[values.length];
					for (int k = 0; k < values.length; k++) {
						// One placeholder per value: three values build "?,?,?," and deleteCharAt
						// below trims that to "?,?,?".
						ids.append("?").append(",");
						idArgs[k] = values[k].get("id");
					}
					// An empty batch builds no placeholders, so no delete runs.
					if (ids.length() > 0) {
						ids.deleteCharAt(ids.length() - 1);
						db.execSQL("delete from article_type where id in(" + ids + ")", idArgs);
					}
					for (int k = 0; k < values.length; k++) {
						// A row that fails to insert is skipped while the others continue, after
						// the delete above has already removed stored rows with its id.
						try {
							db.insertOrThrow("article_type", null, values[k]);
						} catch (Exception e) {
						}
					}
					db.setTransactionSuccessful();
					break;
			}
		} finally {
			// Only uris 200 and 300 mark the transaction successful. Any other uri, or a failed
			// row, ends it uncommitted.
			db.endTransaction();
		}
		// Observers hear of the whole batch once.
		getContext().getContentResolver().notifyChange(uri, null);
		// Returns the number of values passed in, whatever was actually written.
		return values.length;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The uri's own filter comes first and the caller's selection is added to it. The count
		// returned is the one the builder reports.
		int retVal = buildQuery(uri).where(selection, selectionArgs).delete(db);
		getContext().getContentResolver().notifyChange(uri, null);
		return retVal;
	}

	@Override
	public String getType(Uri uri) {
		// Directory uris get a vnd.android.cursor.dir type and item uris a vnd.android.cursor.item
		// type; anything else throws.
		final int match = uriMatcher.match(uri);
		switch (match) {
			case 100:
				return "vnd.android.cursor.dir/vnd.calridex.requestcache";

			case 101:
				return "vnd.android.cursor.item/vnd.calridex.requestcache";

			case 200:
				return "vnd.android.cursor.dir/vnd.calridex.article";

			case 201:
				return "vnd.android.cursor.item/vnd.calridex.article";

			case 300:
				return "vnd.android.cursor.dir/vnd.calridex.article_type";

			case 301:
				return "vnd.android.cursor.item/vnd.calridex.article_type";

			default:
				throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri retVal = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Only the three directory uris are handled. An item or unknown uri writes nothing and
		// returns null.
		switch (uriMatcher.match(uri)) {
			case 100:
				// A failed request_cache insert throws to the caller. For article and article_type
				// the failure is caught and no notification is sent, but the item uri is still
				// returned.
				db.insertOrThrow("request_cache", null, values);
				getContext().getContentResolver().notifyChange(uri, null);
				retVal = RequestCacheColumn.buildItemUri(values.getAsString("url"));
				break;

			case 200:
				try {
					db.insertOrThrow("article", null, values);
					getContext().getContentResolver().notifyChange(uri, null);
				} catch (Exception e) {
				}
				retVal = ArticleColumn.buildItemUri(values.getAsString("id"));
				break;

			case 300:
				try {
					db.insertOrThrow("article_type", null, values);
					getContext().getContentResolver().notifyChange(uri, null);
				} catch (Exception e) {
				}
				retVal = ArticleTypeColumn.buildItemUri(values.getAsString("id"));
				break;
		}
		return retVal;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new DatabaseHelper(getContext());
		// The database is opened once here, when the provider starts, and the result is true when
		// a database object came back.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		return db != null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Reads use the readable database, and the cursor comes straight from the builder with the
		// caller's projection and sort order.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		return buildQuery(uri).where(selection, selectionArgs).query(db, projection, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int retVal = buildQuery(uri).where(selection, selectionArgs).update(db, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return retVal;
	}
}
