/*
 * Latest-release description returned by VersionUpdateRequest, read from one JSON object.
 */
package unnamed;

import org.json.JSONObject;

public class VersionInfo extends BaseResponse {

    public String packageName;
    public String title;
    public int versionCode;
    public String versionName;
    public long size;
    public long pubDate;
    public String downUrl;
    public String picUrl;
    public String info;
    public int status;

    /**
     * The key pagename feeds packageName and version feeds versionCode, matching the parameter
     * names VersionUpdateRequest sends; litpic maps to picUrl and downurl to downUrl, and missing
     * keys give 0 or an empty string.
     */
    public void fromJson(Object json) {
        JSONObject jobject = (JSONObject) json;
        packageName = jobject.optString("pagename");
        title = jobject.optString("title");
        versionCode = jobject.optInt("version");
        versionName = jobject.optString("versionname");
        size = jobject.optLong("size");
        pubDate = jobject.optLong("pubdate");
        downUrl = jobject.optString("downurl");
        picUrl = jobject.optString("litpic");
        info = jobject.optString("info");
        status = jobject.optInt("status");
    }

}
