/*
 * Adapts the QuicProRaw connection to the app's IQuicBaseProvider interface: calls on the
 * interface map onto the base class's capitalised methods, and a private adapter forwards each
 * base-class event to the app's IQuicEventListener. The listener is fixed when the object is
 * built; no state is kept beyond it.
 */
package jd.dd.waiter.dependency;

import com.jd.QPRawEventListener;
import com.jd.QuicProRaw;

import java.nio.ByteBuffer;

import jd.dd.network.quic.IQuicBaseProvider;
import jd.dd.network.quic.IQuicEventListener;

public class QuicHelper extends QuicProRaw implements IQuicBaseProvider {

    public QuicHelper(IQuicEventListener listener, String host, int port, int mode, int timeout) {
        // The fourth base-constructor argument is fixed at 0 rather than taken from the caller.
        super(new QPRawEventListenerImpl(listener), host, port, 0, mode, timeout);
    }

    /**
     * Leaves mode, timeout and the remaining settings to the base class's three-argument
     * constructor.
     */
    public QuicHelper(IQuicEventListener listener, String host, int port) {
        super(new QPRawEventListenerImpl(listener), host, port);
    }

    @Override
    public void release() {
        super.Release();
    }

    @Override
    public void sendData(String data) {
        super.SendData(data);
    }

    /**
     * Forwards every event unchanged and on the calling thread; a null listener would throw at the
     * first event rather than at construction.
     */
    private static class QPRawEventListenerImpl implements QPRawEventListener {

        private final IQuicEventListener mListener;

        public QPRawEventListenerImpl(IQuicEventListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onRecvData(ByteBuffer recvBuffer) {
            mListener.onRecvData(recvBuffer);
        }

        @Override
        public void onClosed(int errorId) {
            mListener.onClosed(errorId);
        }

        @Override
        public void onSucceeded() {
            mListener.onSucceeded();
        }

        @Override
        public void onFailure(int errorCode) {
            mListener.onFailure(errorCode);
        }

        @Override
        public void onError(int errorId) {
            mListener.onError(errorId);
        }
    }


}
