/*
 * Client-side Binder proxy for the RemoteSSO interface. Each of a, b and c sends one blocking
 * transaction to the remote object and returns the string it replies with. asBinder hands back
 * that same remote object.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.sina.sso.RemoteSSO;

// RemoteSSO 的 Binder 代理
public class RemoteSSOProxy implements RemoteSSO{

    private android.os.IBinder remote;

    public RemoteSSOProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public String a() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            // The interface token must match the descriptor the remote side checks before it
            // handles the call.
            _data.writeInterfaceToken("com.sina.sso.RemoteSSO");
            // Code 1 selects this method on the remote side; b and c use 2 and 3. Flag 0 makes the
            // call wait for the reply.
            remote.transact(1, _data, _reply, 0);
            // Rethrows any exception the remote side wrote into the reply, before the string is
            // read.
            _reply.readException();
            _result = _reply.readString();
        } finally {
            // Both parcels come from a shared pool and are returned here even when the call
            // throws.
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String b() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken("com.sina.sso.RemoteSSO");
           remote.transact(2, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public String c() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken("com.sina.sso.RemoteSSO");
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
