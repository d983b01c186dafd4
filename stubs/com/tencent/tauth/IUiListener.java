// Stand-in for the Tencent QQ SDK (com.tencent.tauth), not the real SDK.
package com.tencent.tauth;

/**
 * Receives the outcome of a QQ or Qzone share: exactly one of the three methods is called.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
