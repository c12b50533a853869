/*
 * Abstracts a connection that sends string data and can be released.
 */
package jd.dd.network.quic;

public interface IQuicBaseProvider {
    void sendData(String data);

    void release();
}
