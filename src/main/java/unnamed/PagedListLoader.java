/*
 * Subclasses supply the three per-page steps that PagedListController calls in order:
 * createRequest, then parseItems on the reply, then isLastPage. Rows live in the inherited items
 * list, and mItems is a second name for that list, used for appends. mListener is only stored
 * here.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * 分页列表的Adapter基类。子类创建每一页的请求，并把返回结果解析为列表数据；页码从1开始。
 * PagedListController负责发起请求和翻页
 */
public abstract class PagedListLoader<T, R> extends BaseListAdapter<T> {

	/**
	 * 接口，新数据条数的回调
	 */
	public interface OnNewItemListener {
		public void onNewItemCount(int count);
	}

	protected Context mContext;
	/**
	 * The same list that the adapter shows; setItems keeps both names on one list.
	 */
	protected List<T> mItems;
	protected OnNewItemListener mListener;

	public PagedListLoader(Context context) {
		super(context);
		mContext = context;
		// Read after super(context), so it refers to whatever list the base constructor left in
		// items.
		mItems = items;
	}

	@Override
	public void setItems(List<T> items) {
		super.setItems(items);
		mItems = this.items;
	}

	public void setOnNewItemListener(OnNewItemListener listener) {
		mListener = listener;
	}

	/**
	 * 创建第page页的请求，尚未发出
	 */
	public abstract ApiRequest createRequest(int page);

	/**
	 * 把一页的返回结果解析为列表数据
	 */
	public abstract List<T> parseItems(ApiResult<R> response);

	/**
	 * 返回结果是否为最后一页
	 */
	public abstract boolean isLastPage(ApiResult<R> response);
}
