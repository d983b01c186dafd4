/*
 * Exit confirmation dialog. Its title and two buttons come from a layout inflated in onCreate, and
 * callers attach quit and stay handlers and may replace the title. show stretches the window to
 * the full screen width with wrapped height.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calridex.AppContext;
import com.calridex.R;

/**
 * 退出对话框
 * 
 * 
 */
public class ExitDialog extends Dialog {
	private Button quitButton;
	private Button stayButton;
	private TextView titleView;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            Context对象
	 */
	public ExitDialog(Context context) {
		super(context, R.style.dialog_exit_style);
	}

	/**
	 * 退出应用程序的监听器
	 * 
	 * @param listener
	 *            点击事件监听器
	 */
	public void setQuitListener(View.OnClickListener listener) {
		// quitButton and stayButton are set only in onCreate, so listeners must be attached after
		// the dialog has been created; before that this throws NullPointerException.
		quitButton.setOnClickListener(listener);
	}

	/**
	 * 重新设置对话框的标题
	 * 
	 * @param title
	 *            标题
	 */
	public void setTitle(String title) {
		// This overloads Dialog.setTitle rather than overriding it, so only String arguments land
		// here. Null or empty titles are ignored, as are calls made before onCreate.
		if (title != null && !"".equals(title) && titleView != null)
			titleView.setText(title);
	}

	public void setStayListener(View.OnClickListener listener) {
		stayButton.setOnClickListener(listener);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Dialog.onBackPressed cancels only cancelable dialogs, so this dismiss closes the dialog
		// either way.
		this.dismiss();
	}

	/**
	 * Android 系统规定的创建对话框的回调方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_exit_layout, null);
		titleView = (TextView) view.findViewById(R.id.dialog_title);
		quitButton = (Button) view.findViewById(R.id.dialog_quit);
		stayButton = (Button) view.findViewById(R.id.dialog_stay);

		this.setContentView(view);
	}
	
	@Override
	public void show() {
		super.show();
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = ScreenUtil.getScreenWidth(AppContext.getInstance());
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);
	}
}
