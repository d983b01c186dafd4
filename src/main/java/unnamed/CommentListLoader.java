/*
 * Paged loader for comments of one type. Each request carries the current keyword and sort type.
 * Each response's comment items are copied field by field into Feedback objects for display, and
 * addItemFirst inserts an item at the head of the items already loaded.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CommentListLoader extends PagedListLoader<Feedback, CommentListResponse> {
	private Context context;
	private int type;
	/**
	 * Null until setKeyword is called, and passed to the request as is; a change applies from the
	 * next request.
	 */
	private String keyword;
	private int sortType;

	public CommentListLoader(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
	}

	@Override
	public ItemView<Feedback> createHolderFactory() {
		return new CommentViewHolder();
	}

	@Override
	public List<Feedback> parseItems(ApiResult<CommentListResponse> response) {
		List<Feedback> items = new ArrayList<Feedback>();
		if (response != null) {
			CommentListResponse data = response.data;
			if (data != null) {
				List<CommentItem> comments = data.comments;
				if (comments != null) {
					for (int i = 0; i < comments.size(); i++) {
						CommentItem comment = comments.get(i);
						Feedback conversion = new Feedback();
						conversion.id = comment.id;
						conversion.userName = comment.writer;
						conversion.avatarUrl = comment.face;
						// The member id is stored in the Feedback type field.
						conversion.type = comment.memberId;
						conversion.content = comment.message;
						conversion.time = comment.dateTime;
						conversion.gender = comment.sex;
						items.add(conversion);
					}
				}
			}
		}
		return items;
	}

	/**
	 * 添加第一条数据
	 */
	public void addItemFirst(Feedback item) {
		mItems.add(0, item);
	}

	@Override
	public ApiRequest createRequest(int page) {
		return FeedbackRequest.create(context, type, keyword, sortType, "", page, null);
	}

	/**
	 * 设置关键词
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	@Override
	public boolean isLastPage(ApiResult<CommentListResponse> response) {
		if (response != null) {
			CommentListResponse data = response.data;
			if (data != null) {
				List<CommentItem> comments = data.comments;
				if (comments != null) {
					// Fewer than 20 comments marks the last page; a missing list also counts as
					// last.
					return comments.size() < 20;
				}
			}
		}
		return true;
	}
}
