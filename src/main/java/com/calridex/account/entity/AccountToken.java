/*
 * Holds one account's identifiers, credentials and profile fields and carries them between
 * activities and broadcasts as a Parcelable. fromRecord and fromDto build a fresh token from login
 * and registration responses with the same field mapping. fromEditMessageResponse and
 * fromProfileResponse instead start from the token in AccountStorage and patch only a few fields.
 * writeToParcel and the AccountTokenCreator in CREATOR together define the parcel format.
 */
package com.calridex.account.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AccountStorage;
import unnamed.AccountTokenCreator;
import unnamed.EditMessageResponse;
import unnamed.FaceInfo;
import unnamed.LoginResponse;
import unnamed.RegisterResponse;

/**
 * Account相关信息
 */
public class AccountToken implements Parcelable {
	
    private int userId;
    private String accessToken;
    private String refreshToken;
    private String userName;
    private String email;
    private String sex;
    private String avatar;
    

    /**
     * Starts from the stored token and overwrites only accessToken, sex and userName, using the
     * field pairings as written. Other fields keep their stored values. A null dto gives null.
     */
    public static AccountToken fromEditMessageResponse(Context context, EditMessageResponse dto) {
    	if (dto == null) {
    		return null;
    	}
    	AccountToken result = AccountStorage.loadToken(context);
		result.accessToken = dto.memberType;
		result.sex = dto.sex;
		result.userName = dto.userName;
		return result;
    }
    
    /**
     * Starts from the stored token and replaces only avatar with dto.face. A null dto gives
     * null.
     */
    public static AccountToken fromProfileResponse(Context context, FaceInfo dto) {
       if (dto == null) {
    		return null;
    	}
       AccountToken result = AccountStorage.loadToken(context);
       result.avatar = dto.face;
       return result;
    }
    
    /**
     * 从Record中反序列化
     */
    public static AccountToken fromRecord(LoginResponse record) {
    	if (record == null) {
    		return null;
    	}
    	
        AccountToken result = new AccountToken();
        // The pairings are taken as written: memberId goes to userId, memberType to accessToken,
        // and the response's userId to refreshToken. fromDto uses the same mapping, so tokens from
        // login and registration look alike.
        result.userId = record.memberId;
        result.accessToken = record.memberType;
        result.refreshToken = record.userId;
        result.userName = record.userName;
        result.email  = record.email;
        result.sex = record.sex;
        result.avatar = record.avatar;
        return result;
    }
    
    /**
     * Builds a new token from a registration response; a null response gives null.
     */
    public static AccountToken fromDto(RegisterResponse dto) {
    	if (dto == null) {
    		return null;
    	}
    	
    	AccountToken result = new AccountToken();
    	result.userId = dto.memberId;
        result.accessToken = dto.memberType;
        result.refreshToken = dto.userId;
        result.userName = dto.userName;
        result.email  = dto.email;
        result.sex = dto.sex;
        result.avatar = dto.avatar;
    	return result;
    }

    /**
     * Leaves userId at 0 and every string null until set.
     */
    public AccountToken() {
    }

    public int getUserId() {
        return userId;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    public String getAccessToken() {
        return accessToken;
    }
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
    public String getRefreshToken() {
        return refreshToken;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserName() {
        return userName;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }
    public String getEmail() {
        return email;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }
    public String getSex() {
        return sex;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public String getAvatar() {
        return avatar;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the parcel format: userId, then accessToken, refreshToken, userName,
        // email, sex and avatar. The reader in CREATOR must read them back in exactly this order,
        // or fields come back shifted.
        dest.writeInt(userId);
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeString(userName);
        dest.writeString(email);
        dest.writeString(sex);
        dest.writeString(avatar);
    }

    public static final Parcelable.Creator<AccountToken> CREATOR = new AccountTokenCreator();
}
