/*
 * Forwards a request with form parameters to HttpSender.request and returns its response text
 * unchanged.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;

public class HttpHelper {

    public static String post(Context context, String url, List<NameValuePair> params) throws IOException, RequestException {
        return HttpSender.request(context, url, params);
    }

}
