package com.obdanor.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface of the IPC services (IpcMainService, IpcWebService): a named call with JSON
 * parameters whose result comes back through an IpcCallback. The binder form an AIDL file would
 * give, written out; IpcStub is the service side.
 */
public interface IpcInterface extends IInterface {

    void invokeMethod(String methodName, String jsonParams, IpcCallback cb) throws RemoteException;

    abstract class IpcStub extends Binder implements IpcInterface {
        static final String DESCRIPTOR = "com.obdanor.process.IpcInterface";
        static final int TRANSACTION_INVOKE_METHOD = IBinder.FIRST_CALL_TRANSACTION;

        public IpcStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IpcInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IpcInterface) {
                return (IpcInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_INVOKE_METHOD) {
                data.enforceInterface(DESCRIPTOR);
                String methodName = data.readString();
                String jsonParams = data.readString();
                IpcCallback cb = IpcCallback.ResultCallback.asInterface(data.readStrongBinder());
                invokeMethod(methodName, jsonParams, cb);
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IpcInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void invokeMethod(String methodName, String jsonParams, IpcCallback cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(methodName);
                    data.writeString(jsonParams);
                    data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    remote.transact(TRANSACTION_INVOKE_METHOD, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
