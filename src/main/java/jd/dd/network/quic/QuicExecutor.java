/*
 * Wraps one IQuicBaseProvider from QuicFuncHelper and turns its asynchronous callbacks into a
 * blocking connect. connect() sets the status to CONNECT_WAIT, creates the provider and waits on
 * this object's monitor. The wait ends when onSucceeded or onFailure changes the status and calls
 * notifyAll, or when the timeout passes. After connecting, closes and errors are forwarded to the
 * OnClosedListener and received buffers to the OnRecvDataListener, while sendData writes text
 * through the provider.
 */
package jd.dd.network.quic;

import java.nio.ByteBuffer;

import jd.dd.waiter.util.LogUtils;

public class QuicExecutor implements IQuicEventListener {
    /**
     * The tag reuses QuicConnection's simple name, so both classes log under one tag.
     */
    private static final String TAG = QuicConnection.class.getSimpleName();
    private static final int CONNECT_FAIL = -1;
    private static final int CONNECT_WAIT = 0;
    private static final int CONNECT_SUCCESS = 1;

    private volatile IQuicBaseProvider mBaseProvider;
    private volatile int mConnectStatus;
    private String mConnectErrorMsg;
    private int mConnectErrorCode;
    private OnClosedListener mOnClosedListener;
    private OnRecvDataListener mRecvDataListener;

    /**
     * The finally block clears the provider even if release throws; once it is null, further calls
     * do nothing.
     */
    public void destroy() {
        try {
            if (mBaseProvider != null) {
                mBaseProvider.release(); //断开连接
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "quic destory error -> " + e.getMessage());
        } finally {
            mBaseProvider = null;
        }

    }

    public int getConnectErrorCode() {
        return mConnectErrorCode;
    }

    public String getConnectErrorMsg() {
        return mConnectErrorMsg;
    }

    private void notifyConnectStatusChanged(int newStatus) {
        // The status is set and notifyAll is called under the same lock that connect waits on.
        // Because connect checks the status inside that lock, a callback that arrives before the
        // wait begins is still seen.
        synchronized (this) {
            setConnectStatus(newStatus);
            notifyAll();
        }
    }

    @Override
    public void onClosed(int closeType) {
        LogUtils.e(TAG, "connection closed. code :" + closeType);
        OnClosedListener onClosedListener = mOnClosedListener;
        if (onClosedListener != null) {
            onClosedListener.onConnectionClose(closeType);
        }
    }

    @Override
    public void onError(int closeType) {
        LogUtils.e(TAG, "connection error. code :" + closeType);
        OnClosedListener onClosedListener = mOnClosedListener;
        if (onClosedListener != null) {
            onClosedListener.onConnectionClose(closeType);
        }
    }

    @Override
    public void onFailure(int failCode) {
        LogUtils.e(TAG, "quic connect failed! fail code :" + failCode);
        // The code is kept for the MTA report. The provider is released, and the waiting connect
        // is woken, which then returns false.
        mConnectErrorCode = failCode;
        destroy();
        notifyConnectStatusChanged(CONNECT_FAIL);
    }

    @Override
    public void onRecvData(ByteBuffer detData) {
        OnRecvDataListener recvDataListener = mRecvDataListener;
        if (recvDataListener != null) {
            recvDataListener.onRecvData(detData);
        }
    }

    @Override
    public void onSucceeded() {
        LogUtils.i(TAG, "quic connect succeeded!");
        notifyConnectStatusChanged(CONNECT_SUCCESS);
    }

    public boolean sendData(String msg) {
        try {
            // A null provider raises an exception here, which is caught, so the method returns
            // false.
            mBaseProvider.sendData(msg);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "quic send message error -> " + e.getMessage());
        }
        return false;
    }

    private void setConnectStatus(int newStatus) {
        mConnectStatus = newStatus;
    }

    /**
     * 建立连接
     */
    public boolean connect(String host, int port, int timeout, int idleTimeout) {
        IQuicBaseProvider baseProvider = mBaseProvider;
        // Any previous provider is released before a new attempt.
        if (baseProvider != null) {
            LogUtils.e(TAG, "quic connection is alive, destory pre quic first!");
            baseProvider.release();
            mBaseProvider = null;
        }
        mConnectErrorMsg = "";
        mConnectErrorCode = 0;
        try {
            setConnectStatus(CONNECT_WAIT);
            mBaseProvider = QuicFuncHelper.createProvider(this, host, port, timeout, idleTimeout);
            synchronized (QuicExecutor.this) {
                if (mConnectStatus == CONNECT_WAIT) {
                    LogUtils.i(TAG, "quic connect waiting ...");
                    // The timeout is in milliseconds. If it passes with the status still
                    // CONNECT_WAIT, connect returns false. When no factory is registered,
                    // createProvider gives null, no callback ever comes, and the full timeout
                    // passes.
                    QuicExecutor.this.wait(timeout);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            mConnectErrorMsg = e.getMessage();
            return false;
        } finally {
            // A return inside finally takes precedence over the return in catch, so a
            // CONNECT_SUCCESS status yields true even after an exception in the try block.
            if (mConnectStatus == CONNECT_SUCCESS) {
                return true;
            }
        }
        return false;
    }

    public void setOnClosedListener(OnClosedListener onClosedListener) {
        mOnClosedListener = onClosedListener;
    }

    public void setOnRecvDataListener(OnRecvDataListener recvDataListener) {
        mRecvDataListener = recvDataListener;
    }

    public interface OnClosedListener {
        void onConnectionClose(int code);
    }

    public interface OnRecvDataListener {

        void onRecvData(ByteBuffer detData);

    }

}
