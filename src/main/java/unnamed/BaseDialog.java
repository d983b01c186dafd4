/*
 * Base dialog with no title bar whose subclass supplies the content view and then binds its child
 * views.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * 对话框基类。子类在createView中创建内容视图，在onViewCreated中查找其中的控件
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * 创建对话框的内容视图
     */
    protected abstract View createView(LayoutInflater inflater);

    /**
     * 内容视图设置后调用
     */
    protected void onViewCreated(View view) {
    }

    /**
     * Runs on the first show(), so the views exist once show() returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects a window feature requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = createView(LayoutInflater.from(getContext()));
        setContentView(view);
        // Runs after setContentView, so subclasses can find their child views here.
        onViewCreated(view);
    }
}
