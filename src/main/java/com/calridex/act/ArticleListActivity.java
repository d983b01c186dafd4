/*
 * Shows the articles of one type under a title, both taken from the launching intent. A
 * PagedListController owns the list. It receives the activity, an ArticleListLoader for the type
 * preloaded with the ArticleDao rows for that type, and the layout it attaches to.
 */
package com.calridex.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calridex.R;
import com.calridex.abs.AbsTitleActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.ActivityLauncher;
import unnamed.Article;
import unnamed.ArticleDao;
import unnamed.ArticleListLoader;
import unnamed.PagedListController;

public class ArticleListActivity extends AbsTitleActivity {

	private int type;
	private String title;
	private ViewGroup listLayout;
	private ArticleListLoader adapter;
	private PagedListController listController;

	public static void start(Context context, String type, String title) {
		ActivityLauncher.startActivityWithExtras(context,
				ArticleListActivity.class, new BasicNameValuePair("type", type),
				new BasicNameValuePair("title", title));
	}

	private void readIntentExtras() {
		Intent intent = this.getIntent();
		if (intent != null) {
			// The type extra must be a decimal string; a missing or non-numeric value makes
			// Integer.parseInt throw NumberFormatException.
			type = Integer.parseInt(intent.getStringExtra("type"));
			title = intent.getStringExtra("title");
		}
	}

	private void initContentLayout() {
		listController = new PagedListController(this);
		listController.setActivity(this);
		
		listLayout = (ViewGroup) findViewById(R.id.listview_layout);
		adapter = new ArticleListLoader(this, type);

		// The list first shows the local ArticleDao cache for this type; attach(.., true) then
		// refreshes it from the server.
		List<Article> articles = ArticleDao.getArticles(this, type);
		adapter.setItems(articles);

		listController.setAdapter(adapter);
		listController.attach(listLayout, true);
	}

	@Override
	protected void onContentInflated(View contentLayout) {
		super.showHeadBack();
		super.setTitleText(title);
		super.showAvatarAction();
		this.initContentLayout();

	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_article_list_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before the base onCreate, so type and title are already set if the base
		// onCreate leads to onContentInflated.
		this.readIntentExtras();
		super.onCreate(savedInstanceState);
	}
}
