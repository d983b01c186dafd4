/*
 * Drives paging for a PagedListLoader through a ListView and a LoadingView that attach builds in
 * one FrameLayout. A refresh, a scroll to the end or a loading-view callback calls loadPage, which
 * starts the loader's request with a PageCallback tagged by requestCount. Only the newest answer
 * reaches onPageLoaded or showError, which update the rows, page, lastPage, loading and the
 * overlay. setAdapter must come before attach, because attach hands the loader to the list and
 * reads its count.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.calridex.R;
import com.calridex.view.LoadingView;

import java.util.List;

/**
 * 分页列表控制器：把一个ListView和LoadingView放进给定的容器。refresh()加载第1页，
 * 滚动到列表末尾时加载下一页，直到加载器判断为最后一页（少于20条）。
 * LoadingView在列表为空时显示加载中、无数据或错误信息，点击后重新加载
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class PagedListController implements AbsListView.OnScrollListener, LoadCallback,
		PagedListLoader.OnNewItemListener {

	private Context context;
	private PagedListLoader loader;
	private ScrollListener scrollListener;
	private ListView listView;
	private LoadingView loadingView;
	/**
	 * The last page loaded, 0 until page 1 arrives.
	 */
	private int page = 0;
	// Set from the loader after each successful page; once it is true, scrolling stops asking for
	// pages until a later page 1 result sets it again.
	private boolean lastPage = false;
	// True from loadPage until the newest request answers; stale answers leave it set.
	private boolean loading = false;
	/**
	 * Counts the requests made; only the answer to the newest one is shown, so an older refresh
	 * that comes back late does not replace newer rows.
	 */
	private int requestCount = 0;
	private int firstVisibleItem = 0;

	public PagedListController(Context context) {
		this.context = context;
	}

	/**
	 * The list and its messages are built in the host activity's context.
	 */
	public void setActivity(Activity activity) {
		this.context = activity;
	}

	public void setAdapter(PagedListLoader loader) {
		setAdapter(loader, null);
	}

	/**
	 * Set the loader before the list is added to a layout. scrollListener may be null.
	 */
	public void setAdapter(PagedListLoader loader, ScrollListener scrollListener) {
		this.loader = loader;
		this.scrollListener = scrollListener;
		loader.setOnNewItemListener(this);
	}

	/**
	 * Adds the list, filling parent, with the loading view over it. With refreshNow the first
	 * page is requested at once; otherwise the caller calls refresh() later.
	 */
	public void attach(ViewGroup parent, boolean refreshNow) {
		FrameLayout layout = new FrameLayout(context);
		listView = new ListView(context);
		listView.setAdapter(loader);
		listView.setOnScrollListener(this);
		layout.addView(listView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		loadingView = new LoadingView(context);
		loadingView.setListener(this);
		layout.addView(loadingView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		parent.addView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		showLoadingIfEmpty();
		if (refreshNow) {
			refresh();
		}
	}

	/**
	 * Requests page 1. The rows shown stay until it arrives and replaces them.
	 */
	public void refresh() {
		loadPage(1);
	}

	private void loadPage(int pageToLoad) {
		loading = true;
		// Only page 1 may bring up the spinner, and next pages load behind the rows.
		if (pageToLoad == 1) {
			showLoadingIfEmpty();
		}
		// The pre-increment gives this request the new count, so the third request carries 3 and
		// any callback still holding 1 or 2 is ignored.
		loader.createRequest(pageToLoad).start(new PageCallback(pageToLoad, ++requestCount));
	}

	private void showLoadingIfEmpty() {
		if (loader.getCount() == 0) {
			loadingView.showLoading();
		} else {
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * Page 1 replaces the rows and later pages are appended.
	 */
	private void onPageLoaded(int loadedPage, ApiResult result) {
		loading = false;
		// With a null result the stored failure text is shown; otherwise the server's msg is
		// shown.
		if (result == null || result.ret != 0) {
			showError(result == null ? context.getString(R.string.list_load_failed) : result.msg);
			return;
		}
		List items = loader.parseItems(result);
		if (loadedPage == 1) {
			// setItems also points mItems at the new list, and the append branch relies on that.
			loader.setItems(items);
		} else {
			// Appending through mItems changes the adapter's own list, so notify is needed to
			// redraw.
			loader.mItems.addAll(items);
			loader.notifyDataSetChanged();
		}
		// page only moves forward on success, so a failed page 3 is asked for again as page 3 at
		// the next scroll end.
		page = loadedPage;
		lastPage = loader.isLastPage(result);
		if (loader.getCount() == 0) {
			loadingView.showEmpty();
		} else {
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * The message replaces the list only while it is empty; rows already shown stay.
	 */
	private void showError(String message) {
		loading = false;
		if (loader.getCount() == 0) {
			loadingView.showMessage(message);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Moving toward the top reports a positive dy, toward the end a negative one. At the end of
	 * the list the next page is requested unless a request runs or the last page is in.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (scrollListener != null && firstVisibleItem != this.firstVisibleItem) {
			// For example, moving the first visible position from 5 to 8 reports -3, toward the
			// end.
			scrollListener.onScroll(this.firstVisibleItem - firstVisibleItem);
		}
		this.firstVisibleItem = firstVisibleItem;
		// This fires on every scroll callback while the last row is visible, for example 15 + 5 >=
		// 20, and the guards below limit it to one request.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			if (scrollListener != null) {
				scrollListener.onScrollEnd();
			}
			// page > 0 waits until page 1 has loaded, so an empty list never asks for page 2.
			if (!loading && !lastPage && page > 0) {
				loadPage(page + 1);
			}
		}
	}

	@Override
	public void onNewItemCount(int count) {
		ToastUtil.show(context, context.getString(R.string.list_new_items, count));
	}

	/**
	 * Taps on the no-network, empty and message states all load page 1 again.
	 */
	@Override
	public void onStart() {
		refresh();
	}

	@Override
	public void onFinish() {
		refresh();
	}

	@Override
	public void onError(String message) {
		refresh();
	}

	// Holds the page it asked for and the requestCount at start; comparing that count with the
	// live counter drops answers that a newer request has replaced.
	private class PageCallback implements TaskCallback {
		private final int page;
		private final int request;

		PageCallback(int page, int request) {
			this.page = page;
			this.request = request;
		}

		@Override
		public void onTaskStart(Request task) {
		}

		@Override
		public void onTaskError(Request task, RequestError error) {
			// A stale error is dropped without touching loading or the overlay.
			if (request == requestCount) {
				showError(context.getString(R.string.list_load_failed));
			}
		}

		@Override
		public void onTaskSuccess(Request task, ApiResult result) {
			if (request == requestCount) {
				onPageLoaded(page, result);
			}
		}
	}
}
