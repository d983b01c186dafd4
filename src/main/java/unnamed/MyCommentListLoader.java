/*
 * Paged loader for the user's feedback entries. createRequest builds a MyFeedbackRequest for the
 * stored category and page, parseItems maps each ArchiveItem in the reply to a MyComment, and
 * isLastPage tells PagedListController when to stop paging. Rows are drawn by MyCommentViewHolder.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's comments for one category, which is 0 until setCategoryId is called.
 */
public class MyCommentListLoader extends PagedListLoader<MyComment, MyFeedbackResponse> {
	/**
	 * Read only when a request is built; changing it leaves the rows already shown as they are
	 * until the next load.
	 */
	private int categoryId;

	public MyCommentListLoader(Context context) {
		super(context);
	}

	@Override
	public ItemView<MyComment> createHolderFactory() {
		return new MyCommentViewHolder();
	}

	@Override
	public List<MyComment> parseItems(ApiResult<MyFeedbackResponse> response) {
		List<MyComment> items = new ArrayList<MyComment>();
		// A null response or null data gives an empty list, never null.
		if (response != null) {
			MyFeedbackResponse data = response.data;
			if (data != null) {
				// Each archive entry becomes one item whose summary holds the entry's url.
				List<ArchiveItem> feedbacks = data.feedbacks;
				for (int i = 0; i < feedbacks.size(); i++) {
					MyComment comment = new MyComment();
					ArchiveItem archive = feedbacks.get(i);
					comment.id = archive.archiveId;
					comment.title = archive.title;
					comment.content = archive.message;
					comment.summary = archive.url;
					comment.time = archive.dateTime;
					items.add(comment);
				}
			}
		}
		return items;
	}

	@Override
	public ApiRequest createRequest(int page) {
		// The category is read when the request is built, so set it first.
		return MyFeedbackRequest.create(mContext, categoryId, page);
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public boolean isLastPage(ApiResult<MyFeedbackResponse> response) {
		if (response != null) {
			MyFeedbackResponse data = response.data;
			if (data != null) {
				List<ArchiveItem> feedbacks = data.feedbacks;
				// For example, a page of exactly 20 entries lets another page load, even if that
				// page comes back empty, while a page of 7 stops paging.
				if (feedbacks != null) {
					// Fewer than 20 entries marks the last page; a missing list counts as last.
					return feedbacks.size() < 20;
				}
			}
		}
		// A null response or null data also stops paging.
		return true;
	}
}
