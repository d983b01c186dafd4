/*
 * Handles the favorite/unfavorite request. The loading indicator is shown on start and hidden on
 * error or success, and each step is logged under the activity's tag.
 */
package unnamed;

import com.calridex.R;
import com.calridex.act.ArticleDetailsActivity;

public class FavorTaskCallback implements TaskCallback<BaseResponse> {
	final ArticleDetailsActivity activity;

	public FavorTaskCallback(ArticleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskStart(Request request) {
		ArticleDetailsActivity.getLoadingController(activity).showLoading();
		LogUtil.log(ArticleDetailsActivity.getTag(), "onPreTask tip.show()");
	}

	@Override
	public void onTaskError(Request request, RequestError error) {
		ArticleDetailsActivity.getLoadingController(activity).hideLoading();
		LogUtil.log(ArticleDetailsActivity.getTag(), "onErrorTask tip.dismiss()");
	}

	@Override
	public void onTaskSuccess(Request request, ApiResult<BaseResponse> result) {
		ArticleDetailsActivity.getLoadingController(activity).hideLoading();
		if (result != null) {
			LogUtil.log(ArticleDetailsActivity.getTag(), "onPostTask tip.dismiss()");
			if (result.ret == 0) {
				// The displayed state is flipped based on the state before the request: if it was
				// favorited, ret 0 means the unfavorite succeeded; otherwise the favorite did.
				if (ArticleDetailsActivity.isFavorited(activity)) {
					ArticleDetailsActivity.showUnfavoritedState(activity);
					ToastUtil.show(activity, R.string.detail_unfavor_success);
				} else {
					ArticleDetailsActivity.showFavoritedState(activity);
					ToastUtil.show(activity, R.string.detail_favor_success);
				}
			} else {
				// A non-zero ret shows the server message and leaves the displayed state as it
				// was.
				ToastUtil.show(activity, result.msg);
			}

		}
	}
}
