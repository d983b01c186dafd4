/*
 * Shows the queued-article list for source type 21. Its flow matches the other list fragments:
 * onCreate makes the PagedListController, the ArticleListLoader adapter and a QueueScrollListener.
 * setupView attaches the controller to the list container and posts a QueueLoader to the handler.
 * Helper classes use the static accessors to reach the root view, items, adapter and controller.
 */
package com.calridex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calridex.R;
import com.calridex.abs.AbsFragment;

import java.util.List;

import unnamed.Article;
import unnamed.ArticleListLoader;
import unnamed.PagedListController;
import unnamed.QueueLoader;
import unnamed.QueueScrollListener;

/**
 * 排队文库
 * 
 */
public class QueueFragment extends AbsFragment	{
	private View rootView;
	private PagedListController controller;
	private ViewGroup listLayout;
	/**
	 * Handed to the ArticleListLoader constructor in onCreate; later edits do not reach the
	 * existing adapter.
	 */
	private int sourceType = 21;
	private ArticleListLoader adapter;
	private List<Article> items = null;

	// Accessors used by the loader and scroll listener classes
	public static View getRootView(QueueFragment fragment) {
		return fragment.rootView;
	}

	/**
	 * Returns what it stored, so the caller can keep using the list in the same expression.
	 */
	public static List setItems(QueueFragment fragment, List items) {
		fragment.items = items;
		return items;
	}

	public static List getItems(QueueFragment fragment) {
		return fragment.items;
	}

	public static int getSourceType(QueueFragment fragment) {
		return fragment.sourceType;
	}

	public static ArticleListLoader getAdapter(QueueFragment fragment) {
		return fragment.adapter;
	}

	public static PagedListController getController(QueueFragment fragment) {
		return fragment.controller;
	}
	
	public void setRootView(View rootView) {
		this.rootView = rootView;
	}
	
	private void loadData(){
		// Queued on the handler, so the first load starts after setupView has returned.
		handler.post(new QueueLoader(this));
	}
	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_queue_layout, container, false);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built before setupView runs; attach there depends on this controller being non-null.
		controller = new PagedListController(getActivity());
		controller.setActivity(getActivity());
		adapter = new ArticleListLoader(getActivity(),sourceType);
		controller.setAdapter(adapter, new QueueScrollListener(this));
	}
	
	@Override
	protected void setupView(View rootView) {
		super.setupView(rootView);
		this.listLayout=(ViewGroup) rootView.findViewById(R.id.listview_layout);
		// The controller is attached before loadData posts the loader, so the list is in place
		// before any data arrives.
		controller.attach(listLayout, false);
		loadData();
	}
	
	
}
