/*
 * A connection listener whose only action is on an error close. It logs the exception when one is
 * given and posts handler message 1028 through the core context. The other callbacks take no
 * action.
 */
package com.jd.sdk.imcore.tcp.core.auth;

import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.connection.IConnectionListener;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class PersistentConnectionListener implements IConnectionListener {

    private final ICoreContext mNetCore;
    private static final String TAG = "PersistentConnectionListener";

    public PersistentConnectionListener(ICoreContext netCore) {
        this.mNetCore = netCore;
    }

    @Override
    public void connectReachable(String host, String hostAddress, int port) {

    }

    @Override
    public void connectionClosed() {

    }

    @Override
    public void connectionClosedOnError(Exception e) {
        // The exception is only logged here; it is not passed on with the handler message.
        if (e != null) {
            LogUtils2.debug(TAG, "connectionClosedOnError() called with: e = [" + e.toString() + "]");
        }
        // Posted even when the exception is null, so error handling downstream does not depend on
        // having an exception object.
        mNetCore.sendHandlerMessage(1028);
    }

    @Override
    public void connectionSuccessful() {

    }

    @Override
    public void connectionFailed(Exception e) {

    }

    @Override
    public void connectionException(InetSocketAddress socketAddress, Exception exception) {
        if (exception instanceof UnknownHostException || exception instanceof IllegalArgumentException) {

        } else if (exception instanceof TimeoutException || exception instanceof IOException) {

        } else if (exception instanceof Exception) {

        }
    }
}
