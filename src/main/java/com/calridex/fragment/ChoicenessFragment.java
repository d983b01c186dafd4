/*
 * Shows a paged list of articles for source type -1. onCreate builds the PagedListController and
 * an ArticleListLoader adapter, and wires a ChoicenessScrollListener into them. Later, setupView
 * attaches the controller to the layout's list container and posts a ChoicenessLoader to the base
 * class handler. The loader and listener reach this fragment's private state through the static
 * accessors.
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
import unnamed.ChoicenessLoader;
import unnamed.ChoicenessScrollListener;
import unnamed.PagedListController;

/**
 * 精选文章
 * 
 */
public class ChoicenessFragment extends AbsFragment{
	private View rootView;
	private PagedListController controller;
	private ViewGroup listLayout;
	/**
	 * Passed to the adapter in onCreate; changing it later does not reach the adapter that was
	 * already built.
	 */
	private int sourceType = -1;
	private ArticleListLoader adapter;
	private List<Article> items = null;

	// Accessors used by the loader and scroll listener classes
	public static View getRootView(ChoicenessFragment fragment) {
		return fragment.rootView;
	}

	/**
	 * Returns the list it stores, so a caller can assign it and use it in one expression.
	 */
	public static List setItems(ChoicenessFragment fragment, List items) {
		fragment.items = items;
		return items;
	}

	public static List getItems(ChoicenessFragment fragment) {
		return fragment.items;
	}

	public static int getSourceType(ChoicenessFragment fragment) {
		return fragment.sourceType;
	}

	public static ArticleListLoader getAdapter(ChoicenessFragment fragment) {
		return fragment.adapter;
	}

	public static PagedListController getController(ChoicenessFragment fragment) {
		return fragment.controller;
	}
	
	public void setRootView(View rootView) {
		this.rootView = rootView;
	}
	
	private void loadData(){
		// Posting defers the load to the handler's queue, so it runs after setupView returns
		// rather than inside it.
		handler.post(new ChoicenessLoader(this));
	}
	
	
	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_choiceness_layout, container, false);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Controller and adapter must exist here, because setupView calls controller.attach and
		// would throw NullPointerException if onCreate had not run first.
		controller = new PagedListController(getActivity());
		controller.setActivity(getActivity());
		adapter = new ArticleListLoader(getActivity(),sourceType);
		controller.setAdapter(adapter, new ChoicenessScrollListener(this));
	}
	
	@Override
	protected void setupView(View rootView) {
		super.setupView(rootView);
		this.listLayout=(ViewGroup) rootView.findViewById(R.id.listview_layout);
		// Needs listLayout from the inflated layout, so the view must contain R.id.listview_layout
		// or the controller gets null.
		controller.attach(listLayout, false);
		loadData();
	}
}
