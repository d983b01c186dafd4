/*
 * Sends form fields as a URL-encoded POST body and returns the response body decoded as UTF-8. The
 * network check runs first, and only when a context is given. The body is then built, the
 * connection opened, written and read. Any IOException from connecting, writing or reading is
 * reported as a RequestException with ErrorConnect.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 以表单POST方式发送请求，返回UTF-8文本
 */
public class HttpSender {
    /**
     * In milliseconds, applied separately to connecting and to each read.
     */
    private static final int TIMEOUT = 15 * 1000;

    public static String request(Context context, String url, List<NameValuePair> params) throws IOException, RequestException {
        // A null context skips the availability check.
        if (context != null && !NetworkUtil.isNetworkAvailable(context)) {
            throw new RequestException(RequestError.ErrorNetworkIsNull);
        }
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (NameValuePair param : params) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // A null value is sent as an empty field, for example name=.
                String value = param.getValue() == null ? "" : param.getValue();
                // Pairs join as a=1&b=x+y, with names and values both encoded, so a space becomes
                // + and & becomes %26; encoding runs before the try, so its IOException is not
                // mapped to ErrorConnect.
                body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 is reported as ErrorRequest, whatever the body holds.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new RequestException(RequestError.ErrorRequest);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            throw new RequestException(RequestError.ErrorConnect);
        } finally {
            // Runs on every path, so the connection is released after success and after either
            // exception.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
