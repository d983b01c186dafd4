/*
 * Stores one account token as six entries in the private "account_pref" SharedPreferences file,
 * and can read it back or remove it. loadToken, saveToken and clearToken each declare the same key
 * constants again, so a key renamed in one method must be renamed in all three or saved values
 * stop being found. Fields map to keys as written: user id to "account_mid", access token to
 * "mtype", refresh token to "userid", then name, sex and avatar.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calridex.account.entity.AccountToken;

public class AccountStorage {
	/**
	 * Always returns a new token, never null. With nothing saved, the user id is 0 and the string
	 * fields are empty, so callers can test getUserId() > 0 to see whether a login was stored.
	 */
	public static AccountToken loadToken(Context context) {
		final String PREF_NAME = "account_pref";
		final String KEY_MEMBER_ID = "account_mid";
		final String KEY_MEMBER_TYPE = "mtype";
		final String KEY_USER_ID = "userid";

		final String KEY_USER_NAME = "uname";
		final String KEY_SEX = "sex";
		final String KEY_FACE = "face";

		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		AccountToken token = new AccountToken();
		token.setUserId(pref.getInt(KEY_MEMBER_ID, 0));
		token.setAccessToken(pref.getString(KEY_MEMBER_TYPE, ""));
		token.setRefreshToken(pref.getString(KEY_USER_ID, ""));
		token.setUserName(pref.getString(KEY_USER_NAME, ""));
		// Unlike the other fields, a missing sex falls back to a non-empty placeholder string
		// rather than "".
		token.setSex(pref.getString(KEY_SEX, "保密"));
		token.setAvatar(pref.getString(KEY_FACE, ""));
		return token;
	}

	public static void saveToken(Context context, AccountToken token) {
		final String PREF_NAME = "account_pref";
		final String KEY_MEMBER_ID = "account_mid";
		final String KEY_MEMBER_TYPE = "mtype";
		final String KEY_USER_ID = "userid";

		final String KEY_USER_NAME = "uname";
		final String KEY_SEX = "sex";
		final String KEY_FACE = "face";

		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(KEY_MEMBER_ID, token.getUserId());
		editor.putString(KEY_MEMBER_TYPE, token.getAccessToken());
		editor.putString(KEY_USER_ID, token.getRefreshToken());
		editor.putString(KEY_USER_NAME, token.getUserName());
		editor.putString(KEY_SEX, token.getSex());
		editor.putString(KEY_FACE, token.getAvatar());
		// commit() writes synchronously and blocks until the file is written, and its boolean
		// result is ignored.
		editor.commit();
	}

	public static void clearToken(Context context) {
		final String PREF_NAME = "account_pref";
		final String KEY_MEMBER_ID = "account_mid";
		final String KEY_MEMBER_TYPE = "mtype";
		final String KEY_USER_ID = "userid";

		final String KEY_USER_NAME = "uname";
		final String KEY_SEX = "sex";
		final String KEY_FACE = "face";

		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// Keys are removed rather than overwritten with blanks, so a later loadToken falls back to
		// its defaults, including user id 0.
		editor.remove(KEY_MEMBER_ID);
		editor.remove(KEY_MEMBER_TYPE);
		editor.remove(KEY_USER_ID);
		editor.remove(KEY_USER_NAME);
		editor.remove(KEY_SEX);
		editor.remove(KEY_FACE);
		editor.commit();
	}
}
