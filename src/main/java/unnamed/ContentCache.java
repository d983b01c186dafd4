/*
 * Returns response text for a request by trying three sources in order: an in-process map of soft
 * references, a database row keyed by keyUrl with a timestamp, and a network call through
 * HttpHelper. A non-blank network response is written back into whichever caches the caller
 * enabled, so the next call with the same keyUrl can be served locally. The network request uses
 * url and params, while both caches are keyed only by keyUrl.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calridex.db.bean.RequestCacheColumn;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;

public class ContentCache {

    private static final String LOG_TAG = ContentCache.class.getSimpleName();
    /**
     * Maps keyUrl to response text held by soft references, so the garbage collector may clear
     * values under memory pressure. The 20 is only the initial capacity, and nothing here removes
     * keys.
     */
    private static LinkedHashMap<String, SoftReference<String>> memoryCache = new LinkedHashMap<>(20);

    /**
     * Returns the stored content for url. It returns null when spanTime is not positive, when no
     * row exists, when the row is older than spanTime milliseconds, or when the query fails.
     */
    private static String getDbCache(Context context, String url, long spanTime){
        String ret = null;
        Cursor cursor = null;
        try{
            if(spanTime<=0){
                return ret;
            }
            String where = "url=?";
            String[] params = new String[]{url};
            cursor = context.getContentResolver().query(RequestCacheColumn.contentUri, null, where, params, null);
            if(cursor!=null && cursor.moveToFirst()){
                long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                // Example: with spanTime 60000, a row saved 90000 ms ago is expired and deleted,
                // while one exactly 60000 ms old is still returned.
                if(System.currentTimeMillis() - timestamp > spanTime){
                    context.getContentResolver().delete(RequestCacheColumn.contentUri, where, params);
                    return ret;
                }
                ret = cursor.getString(cursor.getColumnIndex("content"));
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

    /**
     * The caches are read only when spanTime is positive, but a fetched response is still stored
     * when the matching flag is set. IOException and RequestException from the network call reach
     * the caller.
     */
    public static String loadContent(Context context,
                                     String url,
                                     List<NameValuePair> params,
                                     String keyUrl,
                                     long spanTime,
                                     boolean useMemoryCache,
                                     boolean useDbCache) throws IOException, RequestException {
        String ret;
        // 先从缓存中取，再没有，就从网络请求
        if(useMemoryCache && spanTime>0){
            // 从内存缓存中取数据
            LogUtil.debug(LOG_TAG, "useMemoryCache keyUrl:"+keyUrl);
            // Memory entries carry no timestamp, so spanTime only decides whether this cache is
            // read at all, not how old its content may be.
            ret = getMemoryCache(keyUrl);
            LogUtil.debug(LOG_TAG, "useMemoryCache content:"+ret);
            // Blank text counts as a miss, so the lookup falls through to the database and then
            // the network.
            if (isValid(ret)) {
                return ret;
            }
        }
        if(useDbCache && spanTime>0){
            // 从数据库中取缓存
            LogUtil.debug(LOG_TAG, "useDBCache keyUrl:"+keyUrl + ",spanTime:" + spanTime);
            ret = getDbCache(context, keyUrl, spanTime);
            LogUtil.debug(LOG_TAG, "useDBCache content:"+ret);
            if(isValid(ret)){
                return ret;
            }
        }
        // 从服务器端取数据
        LogUtil.debug(LOG_TAG, "webRequest keyUrl:"+keyUrl);
        ret = fetchAndCache(context, url, params, keyUrl, useMemoryCache, useDbCache);
        LogUtil.debug(LOG_TAG, "webRequest content:"+ret);
        return ret;
    }

    /**
     * 从服务端请求数据并且缓存
     */
    private static String fetchAndCache(Context context,
                                        String url,
                                        List<NameValuePair> params,
                                        String keyUrl,
                                        boolean useMemoryCache,
                                        boolean useDbCache) throws IOException, RequestException {
        String ret = HttpHelper.post(context, url, params);
        // Only non-blank responses are cached; a blank one is still returned to the caller.
        if (isValid(ret)) {
            if(useMemoryCache){
                // 这里放一份到内存中
                putMemoryCache(keyUrl, ret);
            }
            if(useDbCache){
                // 放一份到DB中,key为API地址
                saveDbCache(context, keyUrl, ret);
            }
        }
        return ret;
    }

    /**
     * Updates the row for url if one exists and inserts one otherwise, refreshing the timestamp
     * either way so the expiry in getDbCache counts from this write. Any failure is swallowed.
     */
    private static void saveDbCache(Context context, String url, String content){
        Cursor cursor = null;
        try{
            String where = "url=?";
            String[] params = new String[]{url};
            cursor = context.getContentResolver().query(RequestCacheColumn.contentUri, null, where, params, null);
            if(cursor!=null && cursor.moveToFirst()){
                ContentValues cv = new ContentValues();
                cv.put("content", content);
                cv.put("timestamp", System.currentTimeMillis());
                context.getContentResolver().update(RequestCacheColumn.contentUri, cv, where, params);
            }else{
                ContentValues cv = new ContentValues();
                cv.put("url", url);
                cv.put("content", content);
                cv.put("timestamp", System.currentTimeMillis());
                context.getContentResolver().insert(RequestCacheColumn.contentUri, cv);
            }
        }catch (Exception e){
            // 缓存写入失败时忽略
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
    }

    private static void putMemoryCache(String url, String content) {
        SoftReference<String> sr = new SoftReference<>(content);
        memoryCache.put(url, sr);
    }

    /**
     * Null, empty and whitespace-only text are all invalid; for example "  " trims to "" and is
     * rejected.
     */
    private static boolean isValid(String ret) {
        return !(ret == null || "".equals(ret.trim()));
    }

    /**
     * Returns null when the key is absent, when it maps to a null reference, or when its value has
     * been cleared or is empty.
     */
    private static String getMemoryCache(String url) {
        String ret = null;
        if (memoryCache.containsKey(url)) {
            SoftReference<String> ref = memoryCache.get(url);
            if(ref ==null){
                return null;
            }
            ret = ref.get();
            if (ret == null || "".equals(ret)) {
                return null;
            }
        }
        return ret;
    }

}
