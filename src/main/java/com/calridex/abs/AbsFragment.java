/*
 * Base fragment: onCreateView asks createContentView for the view, passes it to setupView and
 * returns it.
 */
package com.calridex.abs;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

public class AbsFragment extends Fragment implements OnClickListener
{
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment.
	 */
	protected Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		View view = createContentView(inflater, container, savedInstanceState);
		setupView(view);
		return view;
	}
	
	protected View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// Returns null unless overridden, which gives a fragment with no UI; setupView then
		// receives null.
		return null;
	}
	
	protected void setupView(View view)
	{
	
	}
	
	@Override
	public void onClick(View v)
	{
	}
}
