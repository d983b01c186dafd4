/*
 * Base for fragment-hosting activities. onCreate notifies PushManager, hides the title bar and
 * calls the subclass's setupViews. Pause and resume are reported to AnalyticsAgent, and helpers
 * wire clicks to this onClick, launch activities with extras and post runnables to the handler.
 */
package com.calridex.abs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import org.apache.http.message.BasicNameValuePair;

import unnamed.ActivityLauncher;
import unnamed.AnalyticsAgent;
import unnamed.PushManager;

public abstract class AbsFragmentActivity extends FragmentActivity implements
		OnClickListener
{
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity, and
	 * postToHandler sends work to that looper.
	 */
	protected Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	    PushManager.getInstance(this).onActivityCreate();
		// Has to run before setupViews, where subclasses set the content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setupViews();
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		AnalyticsAgent.onPause(this);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		AnalyticsAgent.onResume(this);
	}
	
	protected abstract void setupViews();
	
	/**
	 * Every view found by id gets this activity as its click listener; ids with no matching view
	 * are skipped.
	 */
	protected void setOnClickListeners(Activity activity, int... ids)
	{
		for (int i = 0; i < ids.length; i++)
		{
			View view = activity.findViewById(ids[i]);
			if (view != null)
			{
				view.setOnClickListener(this);
			}
		}
	}
	
	public void navigateTo(Class<?> cls, BasicNameValuePair... extras)
	{
		// Hands off to ActivityLauncher; the extras are name/value pairs.
		ActivityLauncher.startActivityWithExtras(this, cls, extras);
	}

	@Override
	public void onClick(View v)
	{

	}
	
	// Runs the runnable on the main thread, whose looper the handler belongs to; any thread may
	// call this.
	protected void postToHandler(Runnable runnable)
	{
		// Null runnables are dropped instead of being posted.
		if (runnable != null)
		{
			handler.post(runnable);
		}
	}
}
