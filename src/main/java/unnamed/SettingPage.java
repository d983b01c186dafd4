/*
 * Settings screen: it shows the version and the current cache size, and routes clicks on four rows
 * to update check, feedback, a recharge web page and cache clearing. Cache clearing spans three
 * classes: clearCache shows a progress dialog and starts a thread running CacheClearTask. That
 * task clears the cache and sends message 1 to this page's SettingHandler. The handler then
 * updates cacheSizeText and hides the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.calridex.AppContext;
import com.calridex.R;
import com.calridex.act.WebViewActivity;

public class SettingPage extends BasePage {

	public SettingPage(Context context) {
		super(context);
	}

	/**
	 * Package-visible so SettingHandler can update the label and hide the dialog.
	 */
	TextView cacheSizeText;
	ProgressDialog progressDialog;

	private void initViewsLayout(View rootView) {
		progressDialog = new ProgressDialog(context);
		TextView versionName = (TextView) rootView.findViewById(R.id.setting_version_txt);
		versionName.setText(context.getString(R.string.setting_version, AppContext.versionNameOf(context)));
		cacheSizeText = (TextView) rootView.findViewById(R.id.setting_cache_size);
		cacheSizeText.setText(CacheManager.getInstance(context).getCacheSize());
		setOnClickListeners(rootView, R.id.setting_version_layout);
		setOnClickListeners(rootView, R.id.setting_feedback_layout);
		setOnClickListeners(rootView, R.id.setting_recharge_layout);
		setOnClickListeners(rootView, R.id.setting_clearcache_layout);
	}

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that builds the page.
	 */
	Handler handler = new SettingHandler(this);

	/**
	 * The dialog stays shown until SettingHandler receives message 1 from the worker thread.
	 */
	private void clearCache() {
		progressDialog.show();
		new Thread(new CacheClearTask(this)).start();
	}

	private void openRecharge() {
		String url = "http://ai.m.taobao.com/bu.html?back=true&id=6&pid=YOUR_PID";
		WebViewActivity.launch(context, url);
	}

	private void checkUpdate() {
		UpdateChecker.checkUpdate(context);
	}

	/**
	 * If building or starting the mail chooser throws, a forum thread is opened in the web view
	 * instead.
	 */
	private void sendFeedback() {
		try {
			sendFeedbackEmail();
		} catch (Exception e) {
			e.printStackTrace();
			WebViewActivity.launch(context, "http://www.forum.example/bbs/thread-3623-1-1.html");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_main_setting_layout;
	}

	@Override
	protected void initViews(View rootView) {
		initViewsLayout(rootView);
	}

	/**
	 * Always returns 1. The CC extra is put as a single string taken from cc, not as an array.
	 */
	public int sendFeedbackEmail() {
		String[] users = new String[] { "feedback@mail.example" };
		String[] cc = new String[] { "cc" };
		String subject = "用户反馈";
		String body = "";

		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("plain/text");
		email.putExtra(Intent.EXTRA_EMAIL, users);
		email.putExtra(Intent.EXTRA_CC, cc[0]);
		email.putExtra(Intent.EXTRA_SUBJECT, subject);
		email.putExtra(Intent.EXTRA_TEXT, body);

		context.startActivity(Intent.createChooser(email, "发送邮件"));
		return 1;
	}

	@Override
	public void onClick(View v) {
		// The base click handling runs first, then this page's own rows.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.setting_version_layout:
			checkUpdate();
			break;
		case R.id.setting_feedback_layout:
			sendFeedback();
			break;
		case R.id.setting_recharge_layout:
			openRecharge();
			break;
		case R.id.setting_clearcache_layout:
			clearCache();
			break;
		}
	}

}
