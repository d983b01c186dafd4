/*
 * Gives activities a shared base. onCreate fetches the input method manager and builds a gesture
 * detector, hides the title bar and then calls the subclass's setupViews, so views are built only
 * after those helpers exist. Touch events reach the gesture detector only after enableSwipeBack
 * has been called. Pause and resume are reported to AnalyticsAgent, and the helpers let subclasses
 * wire clicks to this activity's onClick, start activities with extras and post work to the shared
 * handler.
 */
package com.calridex.abs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import org.apache.http.message.BasicNameValuePair;

import unnamed.ActivityHandler;
import unnamed.SwipeBackListener;
import unnamed.ActivityLauncher;
import unnamed.AnalyticsAgent;
import unnamed.PushManager;

public abstract class AbsActivity extends Activity implements OnClickListener
{
	/**
	 * Starts off and is set only by enableSwipeBack; dispatchTouchEvent checks it on every event.
	 */
	private boolean gestureEnabled = false;
	protected InputMethodManager inputMethodManager;
	GestureDetector gestureDetector;
	/**
	 * Built while the object is constructed, before onCreate runs.
	 */
	protected Handler handler = new ActivityHandler(this);
	
	/**
	 * Fetches the service only while the field is still null, so repeated calls reuse one
	 * instance.
	 */
	private void initInputMethodManager() 
	{
		if (inputMethodManager == null)
		{
			inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		}
	}
	
	private void initGestureDetector()
	{
		if (gestureDetector == null)
		{
			// Uses the application context; the detector receives events only from
			// dispatchTouchEvent.
			gestureDetector = new GestureDetector(getApplicationContext(), new SwipeBackListener(this, this));
		}
	}
	
	protected void enableSwipeBack() { gestureEnabled = true; }
	
	/**
	 * Does nothing when the manager is missing or not active. If no view has focus,
	 * getCurrentFocus returns null, and the exception that follows is caught and printed, so the
	 * keyboard stays as it is.
	 */
	protected void hideSoftInput()
	{
		if (inputMethodManager != null)
		{
			if (inputMethodManager.isActive())
			{
				try
				{
					inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), 0);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// PushManager is notified before any view is built.
		PushManager.getInstance(this).onActivityCreate();

		initInputMethodManager();
		initGestureDetector();
		// Must run before any setContentView call, and subclasses make that call inside
		// setupViews, so this line has to come before the next one.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setupViews();
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Paired with the onResume report so each visible period is measured.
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
	 * Registers this activity as the listener for each id, looking the ids up in the given
	 * activity. Ids that match no view are skipped without error.
	 */
	protected void setOnClickListeners(Activity activity,int ... ids)
	{
		for(int i=0;i<ids.length;i++)
		{
			View view = activity.findViewById(ids[i]);
			if (view != null)
			{
				view.setOnClickListener(this);
			}
		}
	}
	
	/**
	 * Hands the target class and the name/value pairs to ActivityLauncher, which does the launch.
	 */
	public void navigateTo(Class<?> cls, BasicNameValuePair... extras)
	{
		ActivityLauncher.startActivityWithExtras(this, cls, extras);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
		if (gestureEnabled)
		{
			// If the detector consumes the event, super is not called and the views never see it;
			// otherwise normal dispatch goes on.
			return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
		}
		
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Empty by default; subclasses override it and call super first.
	 */
	@Override
	public void onClick(View v) 
	{
		
	}
	
	// Runs the runnable on the main thread, whose looper the handler belongs to; any thread may
	// call this.
	protected void postToHandler(Runnable runnable)
	{
		if (runnable != null)
		{
			handler.post(runnable);
		}
	}
	
	/**
	 * Null runnables are ignored; the delay is in milliseconds, counted from the call.
	 */
	protected void postToHandlerDelayed(Runnable runnable, long delayMillis)
	{
		if (runnable != null)
		{
			handler.postDelayed(runnable, delayMillis);
		}
	}
}
