/*
 * Asks the update endpoint about this app's package and version code and parses the reply into
 * VersionInfo.
 */
package unnamed;

import android.content.Context;

import com.calridex.AppContext;

/**
 * app更新接口
 */
public class VersionUpdateRequest extends ApiRequest {

    private VersionUpdateRequest(Context context) {
        super(context, "http://app.example/api/update.php", Request.VERSION_UPDATE_MARK);
        // Both values are taken from AppContext for the given context.
        addParam("pagename", AppContext.packageNameOf(context));
        addParam("version", AppContext.versionCodeOf(context));
        // Evaluates to 1,800,000 as a long, three times ArticleListRequest's 600,000.
        setTimeout(30 * 60 * 1000l);
    }

    public static VersionUpdateRequest create(Context context) {
        return new VersionUpdateRequest(context);
    }

    @Override
    protected Object parseData(Object json) {
        return parseResponse(json);
    }

    protected VersionInfo parseResponse(Object json) {
        VersionInfo response = new VersionInfo();
        response.fromJson(json);
        return response;
    }

}
