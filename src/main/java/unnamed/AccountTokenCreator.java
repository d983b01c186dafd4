/*
 * Rebuilds an AccountToken from a Parcel, reading each field in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.calridex.account.entity.AccountToken;

/**
 * AccountToken的Parcelable.Creator，读取顺序与AccountToken.writeToParcel一致：一个int，六个字符串
 */
public class AccountTokenCreator implements Parcelable.Creator<AccountToken> {

	@Override
	public AccountToken createFromParcel(Parcel source) {
		AccountToken token = new AccountToken();
		// The reads must keep the write order exactly; one out of place would shift every later
		// string into the wrong field.
		token.setUserId(source.readInt());
		token.setAccessToken(source.readString());
		token.setRefreshToken(source.readString());
		token.setUserName(source.readString());
		token.setEmail(source.readString());
		token.setSex(source.readString());
		token.setAvatar(source.readString());
		return token;
	}

	@Override
	public AccountToken[] newArray(int size) {
		// Lets Android build typed arrays when a Parcel holds a list of tokens.
		return new AccountToken[size];
	}
}
