/*
 * Builds navigation bundles and opens the screen that a bundle names. Each builder stores an int
 * type together with that type's string fields. navigate reads the type back, picks MainActivity,
 * ArticleDetailsActivity or WebViewActivity, and passes the whole bundle as the intent's extras,
 * so the target reads the same keys. The app-loaded flag is kept on the AppContext application
 * object and read or set through it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calridex.AppContext;
import com.calridex.act.ArticleDetailsActivity;
import com.calridex.act.MainActivity;
import com.calridex.act.WebViewActivity;

/**
 * 导航数据包工具类。数据包中"type"为0时打开主界面，为1时打开文章详情（"aid"、"title"、"litpic"、
 * "intro"），为2时用网页打开"url"
 */
public class NavigationHelper {

    /**
     * These values are stored under "type" and compared in navigate, so a builder and navigate
     * must use the same constant.
     */
    private static final int TYPE_MAIN = 0;
    private static final int TYPE_ARTICLE = 1;
    private static final int TYPE_URL = 2;

    public static Bundle defaultBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_MAIN);
        return bundle;
    }

    public static Bundle urlBundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_URL);
        bundle.putString("url", url);
        return bundle;
    }

    /**
     * Gives the same bundle as urlBundle.
     */
    public static Bundle buildBundle(String url) {
        return urlBundle(url);
    }

    public static Bundle articleBundle(String aid, String title, String litpic, String intro) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_ARTICLE);
        bundle.putString("aid", aid);
        bundle.putString("title", title);
        bundle.putString("litpic", litpic);
        bundle.putString("intro", intro);
        return bundle;
    }

    public static boolean isAppLoaded(Context context) {
        // The cast needs the application class to be AppContext, otherwise it throws
        // ClassCastException.
        return ((AppContext) context.getApplicationContext()).getAppLoaded();
    }

    public static void setLoaded(Context context, boolean loaded) {
        ((AppContext) context.getApplicationContext()).setAppLoaded(loaded);
    }

    /**
     * A null bundle opens the main screen.
     */
    public static void launch(Context context, Bundle bundle) {
        navigate(context, bundle != null ? bundle : defaultBundle());
    }

    /**
     * Opens the screen that the bundle's type names, with the bundle as extras. A context that is
     * not an activity, such as a receiver's, starts it in a new task.
     */
    public static void navigate(Context context, Bundle bundle) {
        Class<?> cls = MainActivity.class;
        // A missing key or an unknown type such as 5 falls through to MainActivity.
        int type = bundle != null ? bundle.getInt("type", TYPE_MAIN) : TYPE_MAIN;
        if (type == TYPE_ARTICLE) {
            cls = ArticleDetailsActivity.class;
        } else if (type == TYPE_URL) {
            cls = WebViewActivity.class;
        }
        Intent intent = new Intent(context, cls);
        // When navigate is called directly with null, it opens MainActivity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
