/*
 * Two-button confirmation dialog. The constructor stores the title and message and then shows
 * itself. onViewCreated finds the title, message and button views, fills in the text, and keeps
 * both buttons so the setters can change their labels and click handlers.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calridex.R;

public class ConfirmDialog extends BaseDialog {

    private String title;
    private CharSequence content;
    private Button confirmButton;
    private Button cancelButton;

    public ConfirmDialog(Context context, String title,
                         CharSequence content) {
        super(context);
        this.title = title;
        this.content = content;
        show();
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_confirm, null);
    }

    /**
     * 设置确认按钮的点击监听器
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        // confirmButton is assigned only in onViewCreated, so calling this or setConfirmText
        // before then throws NullPointerException. The cancel setters have the same requirement.
        confirmButton.setOnClickListener(listener);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        // These locals shadow the fields of the same names, which is why the text below is read
        // from this.title and this.content.
        TextView title = (TextView) view.findViewById(R.id.title_dialog);
        TextView content = (TextView) view.findViewById(R.id.content_dialog);

        confirmButton = (Button) view.findViewById(R.id.btn_yes);
        cancelButton = (Button) view.findViewById(R.id.btn_no);
        title.setText(this.title);
        content.setText(this.content);
    }

    /**
     * 设置确认按钮的提示文字
     * @param text 确认按钮提示文字
     */
    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    /**
     * 设置取消按钮的点击监听器
     */
    public void setCancelClickListener(View.OnClickListener listener) {
       cancelButton.setOnClickListener(listener);
    }

    /**
     * 设置取消按钮的提示文字
     * @param text 取消按钮的提示文字
     */
    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

}
