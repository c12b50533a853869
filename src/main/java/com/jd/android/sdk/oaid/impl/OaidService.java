/*
 * Binds to the remote service named by the caller's intent and blocks the calling thread until the
 * connection arrives or 10000 ms pass. It then has a RemoteCaller read an ID string from the
 * binder and reports it through the OaidCallback. The service and name fields are written by
 * onServiceConnected under this object's monitor and read by the thread that called bind. Timeout,
 * bind failure, interruption and remote errors all end in an onResult call with an empty OaidInfo.
 * Once the remote read is attempted, the connection is released whether the read succeeded or not.
 */
package com.jd.android.sdk.oaid.impl;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.jd.android.sdk.oaid.OaidInfo;
import com.jd.android.sdk.oaid.OaidManager;
import com.jd.android.sdk.oaid.chain.OaidCallback;
import com.jd.android.sdk.oaid.util.OaidLog;

/**
 * <p>
 * 绑定OAID服务
 */
public class OaidService implements ServiceConnection {
    private static final String TAG = "OaidService";
    private final Context context;
    private Intent intent;
    private final OaidCallback response;
    private final RemoteCaller remoteCaller;

    /**
     * Set by onServiceConnected and checked by bind after the wait; stays null when no connection
     * arrives in time.
     */
    IBinder service;
    ComponentName name;

    /**
     * Builds a fresh connection object for each request and binds at once, so each call has its
     * own wait, binder and result.
     */
    public static void bind(Context context, Intent intent, OaidCallback response, RemoteCaller remoteCaller) {
        new OaidService(context, intent, response, remoteCaller).bind();
    }

    public OaidService(Context context, Intent intent, OaidCallback response, RemoteCaller caller) {
        // Both bindService and unbindService use this one application-level context, so the
        // binding does not depend on the lifetime of the caller's component.
        this.context = !(context instanceof Application) ? context.getApplicationContext() : context;
        this.intent = intent;
        this.response = response;
        this.remoteCaller = caller;
    }

    /**
     * 回调远程接口
     */
    private void getOaidFromRemoteInterface() {
        try {
            // A null binder here means the wait ended without a connection; this still reports
            // success with an empty OaidInfo, and the finally block still unbinds.
            if (this.service == null) {
                this.response.onResult(true, new OaidInfo()); //bind fail
                return;
            }
            // A RemoteException or any other exception from the remote read lands in the catch and
            // is reported as failure with an empty OaidInfo.
            final String id = remoteCaller.callRemoteInterface(this.service);
            OaidInfo info = new OaidInfo(id);
            OaidLog.logInfo(TAG, "OAID/AAID acquire success: " + id);
            this.response.onResult(true, info);
        } catch (Exception e) {
            this.response.onResult(false, new OaidInfo()); //bind fail
        } finally {
            try {
                // Runs after every outcome of this method, so the connection made in bind is
                // released even when the read fails; errors from unbinding are only logged.
                context.unbindService(this);
                OaidLog.logInfo(TAG, "Service has been unbound: " + this.name);
            } catch (Exception e) {
                OaidLog.logError(TAG, "Service unbound :", e);
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            OaidLog.logInfo(TAG, "Service has been connected: " + name.getClassName());
            // Setting both fields and calling notify under the same monitor that bind waits on
            // means a connection arriving before the wait starts is caught by bind's null check
            // instead of being missed.
            synchronized (this) {
                this.name = name;
                this.service = service;
                notify();
            }
        } catch (Throwable e) {
            OaidLog.logError(TAG, "exception during notify", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        OaidLog.logInfo(TAG, "Service has been disconnected: " + componentName.getClassName());
    }

    /**
     * bind service
     */
    private void bind() {
        try {
            int flags = Context.BIND_AUTO_CREATE;
            // 添加参数：BIND_ALLOW_ACTIVITY_STARTS允许在后台启动服务。
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (OaidManager.isEnableBindAllowActivityStarts()) {
                    flags = Context.BIND_AUTO_CREATE | 0x200;
                }
            }
            OaidLog.logInfo(TAG, "bindService flag: " + flags);
            // A false return means no connection will be delivered, so this fails at once and
            // reports failure instead of waiting out the timeout.
            boolean connectionResult = context.bindService(intent, this, flags);
            if (!connectionResult) {
                throw new OaidException("Service binding failed");
            }
            OaidLog.logInfo(TAG, "Service has been bound: " + this.intent);
            try {
                synchronized (this) {
                    // The null check skips the wait when onServiceConnected already ran; otherwise
                    // wait(10 * 1000) returns on notify or after 10000 ms, whichever comes first.
                    if (this.service == null) {
                        this.wait(10 * 1000);
                    }
                }
                OaidLog.logInfo(TAG, "finish wait for connected");
                getOaidFromRemoteInterface();
            } catch (InterruptedException exception) {
                // An interrupted wait reports success with an empty OaidInfo, like a timeout, but
                // returns without reaching the unbind in getOaidFromRemoteInterface.
                this.response.onResult(true, new OaidInfo()); //bind fail
            }
        } catch (Throwable t) {
            OaidLog.logError(TAG, "bind Service error :", t);
            this.response.onResult(false, new OaidInfo()); //bind fail
        }
    }

    /**
     * Lets each handler turn the generic binder into its own service interface and return the ID;
     * it runs on the thread that called bind.
     */
    public interface RemoteCaller {
        String callRemoteInterface(IBinder service) throws RemoteException;
    }
}
