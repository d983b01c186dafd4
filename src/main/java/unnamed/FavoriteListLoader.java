/*
 * Plugs the stowed-article list into PagedListLoader: it builds the request for a page, turns a
 * response into Favorite items and decides whether more pages follow. The loader shows items
 * through FavoriteViewHolder, and the type id set by setTypeId filters which stowed articles are
 * asked for.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads stowed articles for one type id, which is 0 until setTypeId is called.
 */
public class FavoriteListLoader extends PagedListLoader<Favorite, MyStowResponse> {
	private int typeId;

	public FavoriteListLoader(Context context) {
		super(context);
	}

	@Override
	public ItemView<Favorite> createHolderFactory() {
		return new FavoriteViewHolder();
	}

	@Override
	public List<Favorite> parseItems(ApiResult<MyStowResponse> response) {
		// A missing response, data or list gives an empty result.
		List<Favorite> items = new ArrayList<Favorite>();
		if (response != null) {
			MyStowResponse data = response.data;
			if (data != null) {
				List<ArticleEntry> articles = data.stowedArticles;
				if (articles != null) {
					for (int i = 0; i < articles.size(); i++) {
						// Each entry is converted through Favorite.fromEntity, keeping server
						// order.
						items.add(Favorite.fromEntity(articles.get(i)));
					}
				}
			}
		}
		return items;
	}

	@Override
	public ApiRequest createRequest(int page) {
		// The type id is read when the request is built, so set it before requesting a page.
		return MyStowRequest.create(mContext, typeId, page);
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	@Override
	public boolean isLastPage(ApiResult<MyStowResponse> response) {
		if (response != null) {
			MyStowResponse data = response.data;
			if (data != null) {
				List<ArticleEntry> articles = data.stowedArticles;
				if (articles != null) {
					// Fewer than 20 articles marks the last page; a missing list counts as last.
					return articles.size() < 20;
				}
			}
		}
		return true;
	}
}
