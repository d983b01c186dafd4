// Stand-in for the Sina Weibo SSO interface (com.sina.sso), not the real SDK.
package com.sina.sso;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Binder interface of the Weibo client's SSO service. Calls 1, 2 and 3 map to a(), b() and c().
 */
public interface RemoteSSO extends IInterface {

    String a() throws RemoteException;

    String b() throws RemoteException;

    String c() throws RemoteException;
}
