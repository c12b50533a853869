/*
 * Creates a provider bound to an address, timeouts and event listener.
 */
package jd.dd.network.quic;

public interface IQuicBaseProviderFactory {
    IQuicBaseProvider create(IQuicEventListener quicEventListener, String ip, int port, int connectTimeout, int closeTimeout);
}
