/*
 * Counts requests for one non-cancelable progress dialog. The dialog is shown when the count goes
 * from 0 to 1 and cancelled when it returns to 0. Errors from show or cancel are printed and
 * swallowed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.calridex.R;

/**
 * 用来处理一个加载等待的进度条控制对象
 *
 */
public class LoadingDialogController {

    private ProgressDialog dialog;
    private int showCount = 0;

    /**
     * 构造函数
     * @param context Context对象
     */
    public LoadingDialogController(Context context) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(context.getString(R.string.loading));
            dialog.setIndeterminate(false);
            dialog.setCancelable(false);
        }
    }

    /**
     * 显示一个进度条
     */
    public void showLoading() {
        // A count pushed below zero by extra hides is reset first. After show, hide, hide the
        // count is -1, so the next show sets it to 0, then 1, and shows the dialog again.
        if (showCount <= 0) showCount = 0;
        showCount++;
        if (showCount == 1 && dialog != null) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏一个进度条
     */
    public void hideLoading() {
        showCount--;
        if (showCount == 0 && dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
