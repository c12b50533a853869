package com.weltetia.jdpush_new.ssl;

import java.io.IOException;
import java.net.InetSocketAddress;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS sockets of the push connections: the platform's trust store, the host name checked.
 */
public class SSLSocketHelper {
    public static SSLSocket createSocket() throws IOException {
        return (SSLSocket) SSLSocketFactory.getDefault().createSocket();
    }

    public static void connect(SSLSocket socket, InetSocketAddress address, int timeout, String host) throws IOException {
        socket.connect(address, timeout);
        SSLParameters params = socket.getSSLParameters();
        params.setEndpointIdentificationAlgorithm("HTTPS");
        socket.setSSLParameters(params);
        socket.startHandshake();
    }
}
