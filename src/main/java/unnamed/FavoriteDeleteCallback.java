/*
 * Tracks the delete request started by FavoriteLongClickListener. It shows that listener's loading
 * dialog while the request runs and hides it on success or error. A ret of 0 means success: a
 * toast confirms it and FavoriteActivity broadcasts the deleted favorite's id. Any other ret shows
 * the server's message, and an error shows nothing.
 */
package unnamed;

import com.calridex.R;
import com.calridex.act.FavoriteActivity;

class FavoriteDeleteCallback implements TaskCallback<BaseResponse> {
	final FavoriteLongClickListener listener;

	FavoriteDeleteCallback(FavoriteLongClickListener favoriteLongClickListener) {
		this.listener = favoriteLongClickListener;
	}

	@Override
	public void onTaskStart(Request req) {
	  this.listener.dialog.showLoading();
	}

	@Override
	public void onTaskError(Request req, RequestError error) {
	  this.listener.dialog.hideLoading();
	}

	@Override
	public void onTaskSuccess(Request req, ApiResult<BaseResponse> result) {
	  this.listener.dialog.hideLoading();
	  if (result.ret == 0) {
	    ToastUtil.show(this.listener.context, R.string.detail_unfavor_success);
	    FavoriteActivity.broadcastFavorDeleted(this.listener.context, this.listener.favorite.id);
	  }else{
	    ToastUtil.show(this.listener.context, result.msg);
	  }
	}
}
