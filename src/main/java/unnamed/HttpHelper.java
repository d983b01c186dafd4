package unnamed;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;

public class HttpHelper {

    /**
     * ContentCache treats a null or blank return as a failed fetch and caches nothing.
     */
    public static String post(Context context, String url, List<NameValuePair> params){
        return HttpSender.request(context, url, params);
    }

}
