/*
 * Binds clients to a binder stub that hands each invokeMethod request, by method name and JSON
 * parameter string, to the IpcMainDispatcher singleton, with this service as context and the
 * client callback wrapped in CallbackWrapper.
 */
package com.obdanor.process.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.obdanor.process.CallbackWrapper;
import com.obdanor.process.IpcCallback;
import com.obdanor.process.IpcInterface;
import com.obdanor.process.dispatcher.IpcMainDispatcher;

public class IpcMainService extends Service {
    private final IpcInterface.IpcStub stub = new IpcInterface.IpcStub() {
        @Override
        public void invokeMethod(String methodName, String jsonParams, IpcCallback cb) throws RemoteException {
            try {
                IpcMainDispatcher.getInstance().dispatch(IpcMainService.this, methodName, jsonParams, new CallbackWrapper(cb));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return stub;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
