package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calridex.account.entity.AccountToken;

/**
 * All three methods must use identical key strings in the private "account_pref" file. If a key
 * changes in one method only, saved values stop loading.
 */
public class AccountStorage {
	public static AccountToken loadToken(Context context) {
		final String PREF_NAME = "account_pref";
		final String KEY_USER_ID = "account_mid";
		final String KEY_TOKEN = "mtype";
		final String KEY_REFRESH_TOKEN = "userid";

		final String KEY_PHONE = "uname";
		final String KEY_AVATAR = "sex";
		final String KEY_NICKNAME = "face";

		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		AccountToken token = new AccountToken();
		// Missing keys yield user id 0 and empty strings. Callers treat a user id of 0 or less as
		// no saved login.
		token.setUserId(pref.getInt(KEY_USER_ID, 0));
		token.setAccessToken(pref.getString(KEY_TOKEN, ""));
		token.setRefreshToken(pref.getString(KEY_REFRESH_TOKEN, ""));
		token.setUserName(pref.getString(KEY_PHONE, ""));
		// Unlike the other fields, a missing sex falls back to a non-empty placeholder string
		// rather than "".
		token.setSex(pref.getString(KEY_AVATAR, "保密"));
		token.setAvatar(pref.getString(KEY_NICKNAME, ""));
		return token;
	}

	public static void saveToken(Context context, AccountToken token) {
		final String PREF_NAME = "account_pref";
		final String KEY_USER_ID = "account_mid";
		final String KEY_TOKEN = "mtype";
		final String KEY_REFRESH_TOKEN = "userid";

		final String KEY_PHONE = "uname";
		final String KEY_AVATAR = "sex";
		final String KEY_NICKNAME = "face";

		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(KEY_USER_ID, token.getUserId());
		editor.putString(KEY_TOKEN, token.getAccessToken());
		editor.putString(KEY_REFRESH_TOKEN, token.getRefreshToken());
		editor.putString(KEY_PHONE, token.getUserName());
		editor.putString(KEY_AVATAR, token.getSex());
		editor.putString(KEY_NICKNAME, token.getAvatar());
		// commit() writes synchronously, so the calling thread blocks until the file is written.
		editor.commit();
	}

	public static void clearToken(Context context) {
		final String PREF_NAME = "account_pref";
		final String KEY_USER_ID = "account_mid";
		final String KEY_TOKEN = "mtype";
		final String KEY_REFRESH_TOKEN = "userid";

		final String KEY_PHONE = "uname";
		final String KEY_AVATAR = "sex";
		final String KEY_NICKNAME = "face";

		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// Removes every key that saveToken writes, so a later loadToken returns only defaults.
		editor.remove(KEY_USER_ID);
		editor.remove(KEY_TOKEN);
		editor.remove(KEY_REFRESH_TOKEN);
		editor.remove(KEY_PHONE);
		editor.remove(KEY_AVATAR);
		editor.remove(KEY_NICKNAME);
		editor.commit();
	}
}
