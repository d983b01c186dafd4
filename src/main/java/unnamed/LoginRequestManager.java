/*
 * Starts the login screen and routes its result back to the listener registered for that request.
 * Each start takes a new request code from a static counter, stores the listener under it and
 * registers this manager with AssistActivity before launching it. onActivityResult later looks the
 * code up.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.calridex.account.AssistActivity;
import com.calridex.account.entity.AccountToken;

public class LoginRequestManager {
	/**
	 * Incremented before use, so the first code is 1001; the counter is shared by all instances.
	 */
	private static int requestCounter = 1000;

	private Intent requestIntent = new Intent();
	private SparseArray<LoginResultListener> pendingCallbacks = new SparseArray<LoginResultListener>();

	LoginRequestManager() {
	}

	public int getRequestCode() {
		return this.requestIntent.getIntExtra("request_code", -1);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LoginResultListener listener = this.pendingCallbacks.get(requestCode);
		// The listener is removed even when data is null, so a result without data drops it with
		// no callback.
		if (listener != null) {
			this.pendingCallbacks.delete(requestCode);
		}

		if (data == null) {
			return;
		}

		if (listener != null) {
			if (resultCode == Activity.RESULT_OK) {
				listener.onLoginSuccess((AccountToken) data.getParcelableExtra("token"));
			} else if (resultCode == Activity.RESULT_CANCELED) {
				listener.onLoginCancel();
			}
		}
	}

	public void login(Activity activity, LoginResultListener listener) {
		startLogin(activity, listener);
	}

	public void startLogin(Context context, LoginResultListener listener) {
		AssistActivity.setPendingHandler(this);

		requestIntent.putExtra("request_code", ++requestCounter);
		pendingCallbacks.put(requestCounter, listener);

		Intent intent = new Intent();
		intent.setClass(context, AssistActivity.class);

		context.startActivity(intent);
	}
}
