/*
 * Measures and empties the app's cache directories and drops single cached images. One list of
 * directories drives both the size report and clearing. sizeOf and deleteContents walk each tree
 * recursively, and remove clears an image from ImageLoader's memory cache and the disk file in the
 * user-info directory.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 缓存管理：统计和清除图片、临时文件及应用缓存目录
 */
public class CacheManager {

    private static CacheManager instance;

    private Context context;

    private CacheManager(Context context) {
        // Keeps the application context, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    private File[] getCacheDirs() {
        // Paths come from StorageUtil fields read on every call.
        return new File[] { new File(StorageUtil.imageDir), new File(StorageUtil.userInfoDir),
                new File(StorageUtil.tempDir), context.getCacheDir(),
                context.getDir("cache", Context.MODE_PRIVATE) };
    }

    /**
     * Total size of the cache directories, e.g. "0K", "512K" or "1.2M".
     */
    public String getCacheSize() {
        long size = 0;
        for (File dir : getCacheDirs()) {
            size += sizeOf(dir);
        }
        if (size < 1024 * 1024) {
            // Integer division truncates; for example, 1536 bytes shows as "1K" and anything under
            // 1024 bytes as "0K".
            return (size / 1024) + "K";
        }
        // For example, 1,572,864 bytes gives "1.5M".
        return String.format("%.1fM", size / (1024f * 1024f));
    }

    /**
     * Deletes the files under every cache directory; the directories themselves stay. Run it off
     * the UI thread.
     */
    public void clear() {
        for (File dir : getCacheDirs()) {
            deleteContents(dir);
        }
    }

    /**
     * Drops one cached image. The key is what the image was cached under: an image URL, or a URL
     * with its size and flag appended (e.g. url + "3000" for size 300, flag 0). ImageLoader names
     * its disk file by the MD5 of the key.
     */
    public void remove(String key) {
        ImageLoader.getInstance().drawableCache.remove(key);
        // The file is deleted whether or not the memory entry existed; a missing file is not an
        // error.
        new File(StorageUtil.userInfoDir, StorageUtil.toMd5Name(key)).delete();
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first, because File.delete fails on a directory that still has
                // contents.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
