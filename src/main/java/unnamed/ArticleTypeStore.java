/*
 * Reads and writes article type rows through the content resolver at ArticleTypeColumn.contentUri,
 * using the columns id, type_name and is_hidden. The two lookups catch every exception, print it
 * and close the cursor in finally. Callers therefore get null or an empty list instead of an
 * error. Bulk inserts let failures propagate.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calridex.db.bean.ArticleTypeColumn;

import java.util.ArrayList;
import java.util.List;

public class ArticleTypeStore {

    /**
     * Copies one TypeItem into the three column values that insertTypes sends.
     */
    private static ContentValues toContentValues(TypeItem item){
        ContentValues cv = new ContentValues();
        cv.put("id", item.id);
        cv.put("type_name", item.typeName);
        cv.put("is_hidden", item.hidden);
        return cv;
    }

    public static String getTypeName(Context context, int id){
        // Stays null when no row has this id or the query throws.
        String ret = null;
        Cursor cursor = null;
        try{
            String where = "id=?";
            String[] params = new String[]{String.valueOf(id)};
            String orderBy = "id desc";
            cursor = context.getContentResolver().query(ArticleTypeColumn.contentUri, null, where, params, orderBy);
            if(cursor!=null && cursor.moveToFirst()){
                ret = cursor.getString(cursor.getColumnIndex("type_name"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return ret;
    }

    public static List<Channel> getVisibleTypes(Context context){
        // Only rows with is_hidden 0 are returned, ordered by ascending id.
        String where = "is_hidden=0";//0:表示显示、1:表示隐藏；
        String[] params = new String[0];
        String orderBy = "id asc";
        // The list is created before the query, so callers always get a list, empty when nothing
        // matched or the query threw.
        List<Channel> types = new ArrayList<>();
        Cursor cursor = null;
        try{
            cursor = context.getContentResolver().query(ArticleTypeColumn.contentUri, null, where, params, orderBy);
            if(cursor!=null && cursor.moveToFirst()){
                do{
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String name = cursor.getString(cursor.getColumnIndex("type_name"));
                    types.add(new Channel(id, name));
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return types;
    }

    public static void insertTypes(Context context, List<TypeItem> types){
        // A null context, a null list or an empty list does nothing.
        if(context==null || types ==null || types.size()<=0){
            return;
        }
        // All rows go in one bulkInsert call, and each array slot matches the list entry at the
        // same index.
        ContentValues[] datas = new ContentValues[types.size()];
        for(int i=0; i<types.size(); i++){
            datas[i] = toContentValues(types.get(i));
        }
        context.getContentResolver().bulkInsert(ArticleTypeColumn.contentUri, datas);
    }

}
