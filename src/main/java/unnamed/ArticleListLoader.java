/*
 * Paged loader for one channel's articles. Each fetched page is converted to Article objects,
 * checked against local storage and saved there, and the list then shows the page read back from
 * storage. createRequest records the page that parseItems reads back, so each request must come
 * before parsing its response.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ArticleListLoader extends PagedListLoader<Article, ArticleListResponse> {
	private int channelId;
	/**
	 * Set by createRequest, read by parseItems; starts at 1.
	 */
	private int pageIndex = 1;

	public ArticleListLoader(Context context, int channelId) {
		super(context);
		this.channelId = channelId;
	}

	@Override
	public ItemView<Article> createHolderFactory() {
		return new ArticleViewHolder();
	}

	@Override
	public List<Article> parseItems(ApiResult<ArticleListResponse> response) {
		List<Article> items = new ArrayList<Article>();
		if (response != null) {
			ArticleListResponse data = response.data;
			if (data != null) {
				List<ArticleSummary> articles = data.articles;
				if (articles != null) {
					for (int i = 0; i < articles.size(); i++) {
						items.add(Article.fromEntity(articles.get(i)));
					}
				}
			}
		}
		if (items.size() > 0) {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < items.size(); i++) {
				if (i != 0) {
					buffer.append(",");
				}
				buffer.append(items.get(i).id);
			}
			// The fetched items less those already stored are new. For example, if 12 of 15
			// fetched ids are already stored, 3 is reported as new.
			int newCount = items.size()
					- ArticleDao.countArticles(mContext, buffer.toString(), channelId);
			if (newCount > 0 && mListener != null) {
				mListener.onNewItemCount(newCount);
			}
			ArticleDao.saveArticles(mContext, channelId, items);
		}
		// Even on an empty or null response the list comes from storage, so previously saved
		// articles still show.
		return ArticleDao.getArticles(mContext, channelId, pageIndex);
	}

	@Override
	public ApiRequest createRequest(int page) {
		pageIndex = page;
		return ArticleListRequest.create(mContext, channelId, page);
	}

	@Override
	public boolean isLastPage(ApiResult<ArticleListResponse> response) {
		if (response != null) {
			ArticleListResponse data = response.data;
			if (data != null) {
				List<ArticleSummary> articles = data.articles;
				if (articles != null) {
					// A page with fewer than 20 articles is taken as the last one; a missing list
					// also ends paging.
					return articles.size() < 20;
				}
			}
		}
		return true;
	}
}
