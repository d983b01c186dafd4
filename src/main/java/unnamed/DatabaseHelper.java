/*
 * Opens the app's SQLite database at schema version 6, placing the file on external storage when
 * it is mounted. Tables come from TableSchema's class list: each class is instantiated and its
 * CREATE statement run on creation. Any version change drops every listed table and recreates it,
 * so all cached rows are lost on upgrade.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
	public DatabaseHelper(Context context) {
		super(context, resolveDbPath("calridex.db"), null, 6);
	}

	// Places the database file on external storage when it is mounted
	private static String resolveDbPath(String path) {
		// When storage is not mounted the bare file name is returned, which SQLiteOpenHelper
		// resolves inside the app's private databases directory.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File parentDir = new File(StorageUtil.userDbDir);
			if (!parentDir.exists()) {
				parentDir.mkdirs();
			}
			File file = new File(parentDir, path);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return file.getAbsolutePath();
		}
		return path;
	}

	/**
	 * An empty or null prefix runs each schema's CREATE statement; any other prefix is joined to
	 * the table name, such as "DROP TABLE IF EXISTS " plus the name. A class that cannot be
	 * instantiated is skipped, and the loop goes on.
	 */
	private void runSchemaSql(SQLiteDatabase db, String prefix) {
		List<Class<TableSchema>> tableClassList = TableSchema.getTableClasses();
		for (int i = 0; i < tableClassList.size(); i++) {
			Class<TableSchema> classItem = tableClassList.get(i);
			try {
				TableSchema schema = classItem.newInstance();
				if ("".equals(prefix) || prefix == null) {
					db.execSQL(schema.toSql());
				} else {
					db.execSQL(prefix + schema.getTableName());
				}
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		runSchemaSql(db, "");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops all tables, then recreates them; there is no per-version migration.
		if (oldVersion != newVersion) {
			runSchemaSql(db, "DROP TABLE IF EXISTS ");
			onCreate(db);
		}
	}
}
