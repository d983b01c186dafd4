/*
 * Turns account broadcasts into listener calls. The receiver is registered on the first
 * registerListener and unregistered by unregister, and onReceive maps the intent's code extra to
 * logout, login or update callbacks. A non-null listener list doubles as the registered flag.
 */
package com.calridex.account.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.calridex.account.entity.AccountToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountListener;

/**
 * 账号监控的Broadcast
 */
public class AccountMonitor extends BroadcastReceiver {

	/**上下文对象*/
	private Context context;
	
	/**回调的监听器们*/
	private List<AccountListener> listeners = null;
	
	public AccountMonitor(Context context) {
		this.context = context;
	}
	
	/**
	 * 解除注册该事件
	 */
	public void unregister() {
		// 如果注册状态卸载掉Monitor
		if (listeners != null) {
			listeners.clear();
			// Setting the list to null marks the receiver unregistered, so a second unregister
			// does nothing and the next registerListener registers again.
			listeners = null;
			
			context.unregisterReceiver(this);
		}
	}
	
	/**
	 * 接收账号变更的消息
	 */
	public void registerListener(AccountListener listener) {
		//第一次：注册
		if (listeners == null) {
			listeners = new ArrayList<AccountListener>(1);
			
			IntentFilter intentFilter = new IntentFilter("com.calridex.account.info");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				// Below it, the app's signature permission does: other apps' senders lack it.
				context.registerReceiver(this, intentFilter, "com.calridex.permission.ACCOUNT_INFO", null);
			}
		}
		
		// Duplicates are not filtered: a listener added twice is called twice per broadcast.
		// removeListener removes one occurrence and never unregisters, even when the list becomes
		// empty.
		listeners.add(listener);
	}
	
	/**
	 * 移除指定的listener
	 */
	public void removeListener(AccountListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.calridex.account.info".equals(action)) {
			if (listeners != null && listeners.size() > 0) {
				// A missing code gives -1, which, like any value other than 1, 2 or 3, is ignored.
				// Logout carries no token; login and update read it from "extra_account".
				int code = intent.getIntExtra("code", -1);
				if (code == 1) {
					//注销
					for (int i = 0; i < listeners.size(); i ++) {
						listeners.get(i).onAccountLogout();
					}
				} else if (code == 2) {
					//新登陆了
					AccountToken token = intent.getParcelableExtra("extra_account");
					for (int i = 0; i < listeners.size(); i ++) {
						listeners.get(i).onAccountLogin(token);
					}
				} else if (code == 3) {
					//信息更新
					AccountToken token = intent.getParcelableExtra("extra_account");
					for (int i = 0; i < listeners.size(); i ++) {
						listeners.get(i).onAccountUpdate(token);
					}
				}
			}
		}
	}

}
