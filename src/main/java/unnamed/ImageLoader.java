/*
 * Loads images by URL through three layers: soft references in memory, MD5-named files under
 * StorageUtil.userInfoDir, and download on a fixed pool of 50 threads. load must run on a thread
 * with a Looper, because it creates its Handler there. It posts a memory hit at once and reads an
 * existing file. Unless the URL is already loading, it then queues an ImageLoadTask, which calls
 * downloadDrawable and posts the result. Because each step sends its own message, one load call
 * can reach the callback up to three times.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader {

    /**
     * Soft references let the runtime clear drawables under memory pressure. A cleared or null
     * entry still passes containsKey but yields no image.
     */
    Map<String, SoftReference<Drawable>> drawableCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
    /**
     * Only the presence of a key is checked: it marks a URL whose task is running.
     */
    Map<String, Integer> loadingFlags = Collections.synchronizedMap(new HashMap<String, Integer>());

    private ThreadPoolExecutor executor;
    private BlockingQueue taskQueue;

    private static ImageLoader instance;

    private ImageLoader() {
        taskQueue = new LinkedBlockingQueue();
        // The pool has 50 core and 50 maximum threads on an unbounded queue. It never grows past
        // 50, extra tasks wait in the queue, and by default the 1-second keep-alive does not
        // retire core threads.
        executor = new ThreadPoolExecutor(50, 50, 1, TimeUnit.SECONDS,
                taskQueue);
    }

    /**
     * Blocking fetch used by the pool threads. It decodes the cached file when that file holds
     * data; otherwise it downloads into the file and decodes it. A null url or any failure returns
     * null.
     */
    public static Drawable downloadDrawable(Context context, String url) {
        Drawable drawable = null;
        String localfile;
        if (url != null) {
            log("loadImageFromUrl:" + url);
            String imagname = "";
            if (url != null && url.length() != 0) {
                imagname = StorageUtil.toMd5Name(url);
            }
            // ensure the cache directory exists
            File dir = new File(StorageUtil.userInfoDir);
            if (!StorageUtil.fileExists(StorageUtil.userInfoDir)) {
                dir.mkdirs();
            } else {
                // A plain file sitting at the folder path is deleted so that mkdirs can create the
                // folder.
                if (!dir.isDirectory()) {
                    dir.delete();
                }
                dir.mkdirs();
            }

            localfile = StorageUtil.userInfoDir + imagname;
            log("download file: " + url);
            log("localfile: " + localfile);
            File file = new File(StorageUtil.userInfoDir, imagname);

            // One download at a time per file: a second caller waits, then reads the finished file.
            synchronized (localfile.intern()) {
                // A size of zero covers both a missing file and one left empty by an earlier
                // failed download, so both cases are fetched again.
                int imageFileSize = StorageUtil.getFileSize(file);
                if (file.exists() && imageFileSize > 0) {
                    drawable = Drawable.createFromPath(file.toString());
                    Log.i("TEST", "file.exists()文件存在，本地获取");
                } else {
                    log("try");
                    try {
                        file.createNewFile();
                        int nRead = 0;
                        InputStream localInputStream = new FileInputStream(file);
                        int nLen = localInputStream.available();
                        localInputStream.close();
                        log("nLen:" + nLen);
                        // If the freshly created file already has data, nothing is downloaded and
                        // null is returned.
                        if (nLen <= 0) {
                            FileOutputStream fos = new FileOutputStream(file);
                            // The connect timeout is 10 000 ms. Any exception from here on is
                            // caught below and produces null.
                            InputStream is = openUrlStream(url, 10000);
                            BufferedInputStream bis = new BufferedInputStream(is);
                            int i;
                            i = bis.read();
                            while (i != -1) {
                                fos.write(i);
                                nRead += i;
                                i = bis.read();
                            }
                            fos.close();
                            bis.close();
                            drawable = Drawable.createFromPath(file.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        log("Error happen:" + e.getMessage());
                        drawable = null;
                    }
                }
            }
        }

        return drawable;
    }

    /**
     * Opens a GET connection with the given connect timeout and returns the body stream only for
     * HTTP 200. Any other status returns null.
     */
    public static InputStream openUrlStream(String url, int timeout)
            throws IOException {
        URL myFileUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
        conn.setConnectTimeout(timeout);
        conn.connect();
        return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? conn.getInputStream() : null;
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    static void log(String str) {
        LogUtil.log("TEST", str);
    }

    public void load(Context context, String url, ImageLoadCallback callback) {
        // The Handler is created on the calling thread, so every result for this call is delivered
        // on that thread.
        Handler handler = new ImageLoadHandler(this, callback, url);

        // A memory hit is posted at once, but the method still goes on to the disk and network
        // steps when the URL is not already loading.
        if (drawableCache.containsKey(url)) {
            SoftReference<Drawable> ref = drawableCache.get(url);
            Drawable cachedDrawable = ref.get();
            if (cachedDrawable != null) {
                handler.sendMessage(handler.obtainMessage(0, cachedDrawable));
            }
        }

        if (!loadingFlags.containsKey(url)) {
            String imageName = "";
            if (url != null && url.length() != 0) {
                imageName = StorageUtil.toMd5Name(url);
            }
            String imagePath = StorageUtil.userInfoDir + imageName;
            log("imagePath:" + imagePath);
            File file = new File(StorageUtil.userInfoDir, imageName);

            if (file.exists()) {
                log("exist :" + imagePath);
                try {
                    InputStream is = new FileInputStream(file);
                    int nLen = is.available();
                    is.close();
                    // Empty files are skipped. A file that fails to decode is deleted so the
                    // queued task downloads it again, and null is still posted.
                    if (nLen > 0) {
                        Drawable drawable = Drawable.createFromPath(file
                                .toString());
                        if (drawable == null) {
                            file.delete();
                        } else {
                            drawableCache.put(url, new SoftReference<Drawable>(
                                    drawable));
                        }
                        handler.sendMessage(handler.obtainMessage(0, drawable));
                    }
                } catch (Exception e) {
                    log(e.getMessage());
                    e.printStackTrace();
                }
            }

            log("add new thread");
            // The task is queued even after a disk hit. In that case downloadDrawable reads the
            // same file instead of downloading.
            executor.execute(new ImageLoadTask(this, url, context, handler));
        }
    }
}
