/*
 * Creates a QuicHelper from the listener, host, port, mode and timeout it is given, so callers
 * work only through the IQuicBaseProvider interface.
 */
package jd.dd.waiter.dependency;

import jd.dd.network.quic.IQuicBaseProvider;
import jd.dd.network.quic.IQuicBaseProviderFactory;
import jd.dd.network.quic.IQuicEventListener;

public class QuicExecutorFactory implements IQuicBaseProviderFactory {
    @Override
    public IQuicBaseProvider create(IQuicEventListener listener, String host, int port, int mode, int timeout) {
        return new QuicHelper(listener,host,port,mode,timeout);
    }
}
