/*
 * Works like the main service but routes requests to IpcWebDispatcher: onBind gives every client
 * the same stub, and each invokeMethod call forwards the method name, the JSON parameters and a
 * CallbackWrapper around the client callback.
 */
package com.obdanor.process.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.obdanor.process.CallbackWrapper;
import com.obdanor.process.IpcCallback;
import com.obdanor.process.IpcInterface;
import com.obdanor.process.dispatcher.IpcWebDispatcher;

public class IpcWebService extends Service {
    private final IpcInterface.IpcStub stub = new IpcInterface.IpcStub() {
        @Override
        public void invokeMethod(String methodName, String jsonParams, IpcCallback cb) throws RemoteException {
            try {
                IpcWebDispatcher.getInstance().dispatch(IpcWebService.this, methodName, jsonParams, new CallbackWrapper(cb));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // One stub instance serves all bindings, so calls from several clients can reach the
        // dispatcher from different binder threads at once.
        return stub;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
