/*
 * Describes database tables for DatabaseHelper: each subclass supplies a table name and a
 * column-to-type map, and toSql turns them into a CREATE TABLE statement. The subclasses are found
 * by name from TABLE_CLASS_NAMES through reflection. The helper instantiates each one to run its
 * CREATE statement or to drop its table.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class TableSchema implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.calridex.app.provider");
	public static final String[] TABLE_CLASS_NAMES = new String[] { "com.calridex.db.bean.RequestCacheColumn",
			"com.calridex.db.bean.ArticleColumn", "com.calridex.db.bean.ArticleTypeColumn" };

	public abstract String getTableName();

	protected abstract Map<String, String> getColumns();

	/**
	 * Null by default, which leaves out the UNIQUE clause.
	 */
	protected String getUniqueColumn() {
		return null;
	}

	/**
	 * Table "t" with columns a INTEGER and b TEXT and unique "a" gives "CREATE TABLE t (a
	 * INTEGER,b TEXT,UNIQUE (a))"; the column order is the map's iteration order.
	 */
	private final static String buildCreateSql(String tableName, Map<String, String> columns, String uniqueColumns) {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE ").append(tableName).append(" (");
		Iterator<String> iterator = columns.keySet().iterator();
		while (iterator.hasNext()) {
			String col = iterator.next();
			String type = columns.get(col);
			sql.append(col).append(" ").append(type);
			// A comma goes only between columns, so none trails the last one.
			if (iterator.hasNext()) {
				sql.append(",");
			}
		}
		if (uniqueColumns != null) {
			sql.append(",UNIQUE (").append(uniqueColumns).append(")");
		}
		sql.append(")");
		return sql.toString();
	}

	/**
	 * A class that fails to load is skipped, so the list can be shorter than TABLE_CLASS_NAMES.
	 * The cast is unchecked, so a loaded class that does not extend TableSchema would only fail
	 * when instantiated.
	 */
	public static final List<Class<TableSchema>> getTableClasses() {
		List<Class<TableSchema>> schemaList = new ArrayList<Class<TableSchema>>();
		for (int i = 0; i < TABLE_CLASS_NAMES.length; i++) {
			try {
				Class<?> schemaClass = Class.forName(TABLE_CLASS_NAMES[i]);
				schemaList.add((Class<TableSchema>) schemaClass);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return schemaList;
	}

	public String toSql() {
		return buildCreateSql(getTableName(), getColumns(), getUniqueColumn());
	}
}
