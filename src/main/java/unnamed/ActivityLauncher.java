/*
 * Starts an Activity through an explicit Intent that carries string extras, then plays a slide
 * transition when the caller is itself an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calridex.R;

import org.apache.http.message.BasicNameValuePair;

/**
 * 该类提供静态的方法，用来启动Activity
 */
public class ActivityLauncher {

    /**
     * 启动一个Activity，并按照参数传递一组数据
     * @param context Context对象
     * @param cls 待显示Activity封装类
     * @param params 待传递的数据，以name-value的方式进行存储
     */
    public static void startActivityWithExtras(Context context,
                                               Class<?> cls,
                                               BasicNameValuePair... params) {
        Intent intent = new Intent();
        intent.setClass(context, cls);

        // Each pair becomes a string extra. A repeated name overwrites the earlier value, so
        // ("id","1") followed by ("id","2") delivers "2".
        for (int i = 0; i < params.length; i++) {
            intent.putExtra(params[i].getName(), params[i].getValue());
        }

        context.startActivity(intent);

        // 出现启动动画
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

}
