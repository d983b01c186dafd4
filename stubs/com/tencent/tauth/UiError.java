// Stand-in for the Tencent QQ SDK (com.tencent.tauth), not the real SDK.
package com.tencent.tauth;

/**
 * The error handed to IUiListener.onError.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
