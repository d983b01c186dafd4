/*
 * Shows the signed-in account's comments in a paged list. initListView attaches a
 * PagedListController fed by a MyCommentListLoader, then runs a login check whose callback is
 * given this activity. loadComments filters the loader by the account's user id and refreshes the
 * list, and reloadComments is its static entry point for outside classes.
 */
package com.calridex.act;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calridex.R;
import com.calridex.abs.AbsTitleActivity;
import com.calridex.account.entity.AccountToken;

import unnamed.AccountManager;
import unnamed.ActivityLauncher;
import unnamed.PagedListController;
import unnamed.LoginChecker;
import unnamed.MyCommentCallback;
import unnamed.MyCommentListLoader;

public class MyCommentActivity extends AbsTitleActivity {

	private ViewGroup listViewParent;
	private PagedListController listController;
	private MyCommentListLoader adapter;

	public static void launch(Context context) {
		ActivityLauncher.startActivityWithExtras(context, MyCommentActivity.class);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_mycomment_layout;
	}

	@Override
	protected void onContentInflated(View contentView) {
		showHeadBack();
		setTitleRes(R.string.title_comments);
		showAvatarAction();
		initListView();
	}

	private void initListView() {
		listViewParent = (ViewGroup) findViewById(R.id.listview_layout);

		listController = new PagedListController(this);
		listController.setActivity(this);

		adapter = new MyCommentListLoader(MyCommentActivity.this);
		listController.setAdapter(adapter);

		listController.attach(listViewParent, false);
		checkLoginAndLoad();
	}

	private void checkLoginAndLoad() {
		LoginChecker.checkLogin(this, new MyCommentCallback(this));
	}

	private void loadComments() {
		// Needs an account token to be present, since its user id is read with no null check. The
		// user id is passed to the loader as its category id.
		AccountToken accountToken = AccountManager.getInstance().getAccountToken();
		adapter.setCategoryId(accountToken.getUserId());
		listController.refresh();
	}
	
	public static void reloadComments(MyCommentActivity activity) {
		activity.loadComments();
	}
}
