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
    private String phone;
    private String email;
    private String avatarUrl;
    private String nickname;
    

    /**
     * Starts from the stored token and overwrites only accessToken, avatarUrl and phone, using the
     * field pairings as written. Other fields keep their stored values. A null dto gives null.
     */
    public static AccountToken fromLoginResponse(Context context, EditMessageResponse dto) {
    	if (dto == null) {
    		return null;
    	}
    	AccountToken result = AccountStorage.loadToken(context);
		result.accessToken = dto.memberType;
		result.avatarUrl = dto.sex;
		result.phone = dto.userName;
		return result;
    }
    
    /**
     * Starts from the stored token and replaces only nickname with dto.face. A null dto gives
     * null.
     */
    public static AccountToken fromProfileResponse(Context context, FaceInfo dto) {
       if (dto == null) {
    		return null;
    	}
       AccountToken result = AccountStorage.loadToken(context);
       result.nickname = dto.face;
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
        result.userId = record.memberId;
        result.accessToken = record.memberType;
        result.refreshToken = record.userId;
        result.phone = record.userName;
        result.email  = record.email;
        result.avatarUrl = record.sex;
        result.nickname = record.avatar;
        return result;
    }
    
    public static AccountToken fromDto(RegisterResponse dto) {
    	if (dto == null) {
    		return null;
    	}
    	
    	AccountToken result = new AccountToken();
    	result.userId = dto.memberId;
        result.accessToken = dto.memberType;
        result.refreshToken = dto.userId;
        result.phone = dto.userName;
        result.email  = dto.email;
        result.avatarUrl = dto.sex;
        result.nickname = dto.avatar;
    	return result;
    }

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
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhone() {
        return phone;
    }
    public String getUserName() {
        return phone;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    /**
     * Zero: no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    public String getEmail() {
        return email;
    }
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    public String getAvatarUrl() {
        return avatarUrl;
    }
    public String getSex() {
        return avatarUrl;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getNickname() {
        return nickname;
    }

    /**
     * Order is one int, then six strings. AccountTokenCreator must read them back in exactly this
     * order, or the fields shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(avatarUrl);
        dest.writeString(nickname);
    }

    /**
     * The Parcelable contract requires this field; it has to mirror writeToParcel.
     */
    public static final Parcelable.Creator<AccountToken> CREATOR = new AccountTokenCreator();
}
