/*
 * Long-pressing a favorite row shows an options dialog. Picking delete calls back into
 * deleteFavorite, which sends a delete request for this favorite's id on behalf of the current
 * user. The context, favorite and loading dialog are package-visible so that the dialog listener
 * and the request callback can reach them.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.calridex.R;
import com.calridex.account.entity.AccountToken;

class FavoriteLongClickListener implements View.OnLongClickListener {
	final FavoriteViewHolder holder;
	Context context;
	Favorite favorite;
	LoadingDialogController dialog;

	public FavoriteLongClickListener(FavoriteViewHolder holder, Context context, Favorite item) {
		this.holder = holder;
		dialog = new LoadingDialogController(context);
		this.context = context;
		favorite = item;
	}

	final void deleteFavorite(AccountToken token) {
		int userId = token.getUserId();

		StowRequest req = StowRequest.create(this.context, userId, String.valueOf(this.favorite.id), "delete");
		req.start(new FavoriteDeleteCallback(this));
	}

	public boolean onLongClick(View view) {
		new AlertDialog.Builder(this.context).
				setTitle(R.string.favorite_operate).
				setItems(R.array.favorite_arrcontent, new FavoriteDialogClickListener(this)).show();
		// Returning true consumes the long press, so the row's normal click does not also fire.
		return true;
	}
}
