/*
 * Handles a choice in the favorite options dialog by comparing the chosen entry's text with the
 * delete label. Because it matches on text and not on position, it does not depend on where the
 * delete entry sits in the array.
 */
package unnamed;

import android.content.DialogInterface;

import com.calridex.R;
import com.calridex.account.entity.AccountToken;

class FavoriteDialogClickListener implements
		DialogInterface.OnClickListener {
	final FavoriteLongClickListener listener;

	FavoriteDialogClickListener(
			FavoriteLongClickListener favoriteLongClickListener) {
		this.listener = favoriteLongClickListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		String[] arrFavoriteOper = listener.context.getResources().
				getStringArray(R.array.favorite_arrcontent);

		if (listener.context.getString(
				R.string.favorite_operate_delete).
				equals(arrFavoriteOper[which])) {
			// 删除收藏
			AccountToken atoken = AccountManager.getInstance().getAccountToken();

			// deleteFavorite reads the user id from this token, so a signed-in account is expected
			// here.
			this.listener.deleteFavorite(atoken);
		}
	}
}
