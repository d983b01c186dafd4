/*
 * Sends form fields and files to a URL as one multipart/form-data body over HttpURLConnection,
 * doing the network work on the calling thread. It reports through an UploadListener by posting
 * small Runnable tasks to a Handler, so the listener runs on that Handler's thread. Reports come
 * in order: the total file size, a running byte count after each chunk, then a result. The result
 * is code 1 with the UTF-8 response body on HTTP 200, or code 3 with a message on another status
 * or an I/O error.
 */
package unnamed;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * HTTP 上传类
 */
public class MultipartUploader {

    private final static String LOG_TAG = MultipartUploader.class.getSimpleName();
    /**
     * One random boundary is made when the class loads and is shared by every upload. It separates
     * the parts of the body and is announced in the Content-Type header.
     */
    private final static String BOUNDARY = UUID.randomUUID().toString();

    /**
     * Picks the type from the text after the last dot, compared case-sensitively; a missing or
     * nonexistent file gives application/octet-stream. Example: "photo.jpeg" yields image/jpeg.
     * "PHOTO.JPG" falls to application/octet-stream, and so does "notes", because lastIndexOf
     * gives -1 and the whole name is compared.
     */
    public static String getMimeType(File file) {
        String mimeType;
        if (file == null || !file.exists()) {
            mimeType = "application/octet-stream";
        } else {
            String fileName = file.getName();
            String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1);
            if ("bmp".equals(fileExt)) {
                mimeType = "application/x-bmp";
            } else if ("gif".equals(fileExt)) {
                mimeType = "image/gif";
            } else if ("img".equals(fileExt)) {
                mimeType = "application/x-img";
            } else if ("jpe".equals(fileExt) || "jpeg".equals(fileExt)) {
                mimeType = "image/jpeg";
            } else if ("jpg".equals(fileExt)) {
                mimeType = "application/x-jpg";
            } else if ("png".equals(fileExt)) {
                mimeType = "application/x-png";
            } else {
                mimeType = "application/octet-stream";
            }
        }
        return mimeType;
    }

    /**
     * Nothing is posted without a listener; when a listener is given, the handler must be
     * non-null.
     */
    private static void postResult(Handler handler, UploadListener listener, int code, String message) {
        if (listener != null) {
            handler.post(new ResultTask(listener, code, message));
        }
    }

    public static void upload(Handler handler,
                              String urlPath,
                              Map<String, Object> params,
                              Map<String, File> files,
                              UploadListener listener) {
        URL url;
        HttpURLConnection connection = null;
        try {
            url = new URL(urlPath);
            connection = (HttpURLConnection) url.openConnection();
            // Both timeouts are 50 * 1000 = 50000 ms, so a stalled connect or read ends in an
            // IOException reported as code 3.
            connection.setReadTimeout(50 * 1000);
            connection.setConnectTimeout(50 * 1000);
            connection.setDoInput(true);// 允许输入流
            connection.setDoOutput(true);// 允许输出流
            connection.setUseCaches(false);// 不允许使用缓存
            connection.setRequestMethod("POST");// 请求方式
            connection.setRequestProperty("Charset", "UTF-8");// 设置编码
            connection.setRequestProperty("connection", "keep-alive");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            // Opening the output stream connects and sends the request headers, so every
            // setRequestProperty call has to come before this line.
            DataOutputStream ds = new DataOutputStream(connection.getOutputStream());
            // 首先组拼文本类型的参数
            if (params != null && params.size() > 0) {
                StringBuffer sb;
                Iterator<String> it = params.keySet().iterator();
                while (it.hasNext()) {
                    sb = new StringBuffer();
                    String key = it.next();
                    Object val = params.get(key);
                    // Each field becomes a part made of a boundary line, a Content-Disposition
                    // header naming it, a blank line and the value's string form. A null value is
                    // therefore sent as the text "null". The bytes use the platform default
                    // charset.
                    sb.append("--").append(BOUNDARY).append("\r\n");
                    sb.append("Content-Disposition: form-data; name=\"")
                            .append(key).append("\"").append("\r\n").append("\r\n");
                    sb.append(val).append("\r\n");
                    ds.write(sb.toString().getBytes());
                }
                ds.flush();
            }
            // 计算整体数据的长度
            if (files != null && files.size() > 0) {
                // Only files that exist add to the total, and the total is computed and posted
                // before any file bytes are written.
                long totalLength = 0;
                for (Iterator<File> it2 = files.values().iterator(); it2.hasNext(); ) {
                    File file = it2.next();
                    if (file != null && file.exists()) {
                        totalLength += file.length();
                    }
                }
                if (listener != null) {
                    handler.post(new TotalLengthTask(listener, totalLength));
                }
                // Progress counts the bytes of all files sent so far, so it ends at the total.
                int loadProgress = 0;
                // 多个文件的上传
                for (String key : files.keySet()) {
                    File file = files.get(key);
                    StringBuffer sb1 = new StringBuffer();
                    sb1.append("--").append(BOUNDARY).append("\r\n");
                    sb1.append("Content-Disposition:form-data; name=\"" + key + "\"; filename=\""
                            + file.getName() + "\"\r\n");
                    String mimetype = getMimeType(file);
                    sb1.append("Content-Type:").append(mimetype).append("\r\n");
                    sb1.append("\r\n");
                    ds.write(sb1.toString().getBytes());
                    // 开始处理文件流，并且读取写入outputstream
                    InputStream is = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            // The count runs across all files rather than restarting per file. For
                            // example, files of 5000 and 3000 bytes read in 4096-byte chunks
                            // typically report 4096, then 5000, then 8000.
                            loadProgress += len;
                            ds.write(buffer, 0, len);
                            ds.flush();
                            if (listener != null) {
                                handler.post(new ProgressTask(listener, loadProgress));
                            }
                        }
                    } finally {
                        // The file stream is closed even if a write fails partway through the
                        // file.
                        is.close();
                    }
                    // The CRLF after the file bytes ends this part before the next boundary line.
                    ds.write("\r\n".getBytes());
                }
            }
            // One closing boundary ends the body, after all parts.
            ds.write(("--" + BOUNDARY + "--\r\n").getBytes());
            ds.flush();
            ds.close();
            // 读取返回数据
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                byte[] buffer = new byte[4096];
                int len;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The whole response body is buffered in memory before being decoded as UTF-8.
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                baos.flush();
                postResult(handler, listener, 1, baos.toString("UTF-8"));
                is.close();
                baos.close();
            } else {
                postResult(handler, listener, 3, "上传失败：code=" + code);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            postResult(handler, listener, 3, "上传失败：error=" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            postResult(handler, listener, 3, "上传失败：error=" + e.getMessage());
        } finally {
            // disconnect runs after success and failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
