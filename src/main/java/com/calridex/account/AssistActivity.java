/*
 * Bridges a login request into the login screen. A caller stores a LoginRequestManager with
 * setPendingHandler before this activity starts. onCreate takes that manager over and opens
 * UserLoginActivity for a result, and the result is handed back to the manager before this
 * activity closes.
 */
package com.calridex.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import unnamed.LoginRequestManager;

/**
 * 仅仅用来将控制权从代理Activity转发
 */
public class AssistActivity extends Activity {
	
	/**
	 * Hand-off slot shared by all instances; onCreate clears it, so each stored manager is taken
	 * by one activity only.
	 */
	private static LoginRequestManager pendingHandler = null;
	
	private LoginRequestManager handler;
	
	public static void setPendingHandler(LoginRequestManager handler) {
		AssistActivity.pendingHandler = handler;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (handler != null) {
			handler.onActivityResult(requestCode, resultCode, data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// With nothing stored, the activity closes at once and opens no login page.
		if (pendingHandler == null) {
			finish();
		} else {
			handler = pendingHandler;
			pendingHandler = null;
			
			//发送到登陆页面
			Intent intent = new Intent();
			intent.setClass(this, UserLoginActivity.class);
			startActivityForResult(intent, handler.getRequestCode());
		}
	}
	
}
