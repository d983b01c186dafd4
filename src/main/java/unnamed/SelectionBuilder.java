/*
 * Collects a table name, where clauses joined by AND and their positional arguments, then passes
 * them to SQLiteDatabase query, update or delete. Arguments are added in the same order as their
 * clauses, so each ? binds to the argument given with its own clause. The builder is never reset,
 * so reusing one keeps adding conditions.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 拼接数据库查询条件
 */
public class SelectionBuilder {
    private String table;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<String>();

    public SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    /**
     * 追加条件，多个条件以AND连接；空条件忽略
     */
    public SelectionBuilder where(String sel, String... args) {
        if (TextUtils.isEmpty(sel)) {
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        // The parentheses keep an OR inside one clause from spreading across the AND; for example,
        // where("a=? OR b=?") followed by where("c=?") gives (a=? OR b=?) AND (c=?).
        selection.append("(").append(sel).append(")");
        if (args != null) {
            selectionArgs.addAll(Arrays.asList(args));
        }
        return this;
    }

    private String getSelection() {
        // With no clauses the selection is null, which makes update or delete affect every row.
        return selection.length() > 0 ? selection.toString() : null;
    }

    private String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[selectionArgs.size()]);
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
        return db.query(table, columns, getSelection(), getSelectionArgs(), null, null, orderBy);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(table, values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(table, getSelection(), getSelectionArgs());
    }
}
