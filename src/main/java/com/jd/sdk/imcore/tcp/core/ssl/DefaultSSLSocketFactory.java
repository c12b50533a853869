/*
 * Supplies one lazily built Apache HttpClient SSL socket factory whose TLS context trusts what the
 * platform's default X509 trust manager trusts, after first rejecting null or empty chains. A
 * static block prepares an empty key store, which the constructor passes to the superclass. The
 * constructor then initialises the private TLS context with the wrapped default trust manager and
 * installs strict hostname verification. getSocketFactory builds the instance on its first
 * successful call and returns it afterwards. Both createSocket overrides take their sockets from
 * the private context instead of the superclass's, and the layered variant checks the host name
 * before returning the socket.
 */
package com.jd.sdk.imcore.tcp.core.ssl;

import com.jd.sdk.libbase.log.LogUtils2;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class DefaultSSLSocketFactory extends SSLSocketFactory {

    /**
     * Empty key store given to the superclass constructor; it stays null if the static block
     * fails.
     */
    private static KeyStore trustStore;
    private static DefaultSSLSocketFactory instance;

    /**
     * TLS context shared by both createSocket overrides; it is initialised once, in the
     * constructor.
     */
    private final SSLContext sslContext = SSLContext.getInstance("TLS");

    static {
        // 在静态块中初始化trustStore
        try {
            long l = System.currentTimeMillis();
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and a null password gives an empty store, which is all
            // the superclass constructor is handed here.
            trustStore.load(null, null);
            LogUtils2.debug("NetCoreConnection","DefaultSSLSocketFactory.KeyStore.getInstance # consume="
                    +(System.currentTimeMillis()-l));
        } catch (Throwable t) {
            // The failure is only logged, so trustStore can still be null when the constructor
            // runs.
            LogUtils2.error("TAG", t.getMessage());
        }
    }

    private DefaultSSLSocketFactory() throws UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        super(trustStore);
        long l = System.currentTimeMillis();
        // 使用系统默认的证书验证。
        final X509TrustManager defaultTrustManager = getDefaultTrustManager();
        // A null key manager array means no client certificate is offered, and a null SecureRandom
        // leaves the choice of random source to the provider.
        sslContext.init(null, new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String s) throws CertificateException {
                // A missing or zero-length chain is rejected with IllegalArgumentException, so the
                // default manager only ever sees a non-empty chain.
                if (chain == null) {
                    throw new IllegalArgumentException("chain is null");
                } else if (chain.length <= 0) {
                    throw new IllegalArgumentException("chain is empty");
                }
                defaultTrustManager.checkClientTrusted(chain, s);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String s) throws CertificateException {
                if (chain == null) {
                    throw new IllegalArgumentException("chain is null");
                } else if (chain.length <= 0) {
                    throw new IllegalArgumentException("chain is empty");
                }
                defaultTrustManager.checkServerTrusted(chain, s);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return defaultTrustManager.getAcceptedIssuers();
            }
        }}, null);
        // getHostnameVerifier in the layered createSocket returns this strict verifier, so a host
        // that does not match the certificate fails there.
        setHostnameVerifier(STRICT_HOSTNAME_VERIFIER);
        LogUtils2.debug("NetCoreConnection","DefaultSSLSocketFactory.constructor # consume="+(System.currentTimeMillis()-l));
    }

    /**
     * Passing a null KeyStore to init makes the factory use the platform's default trusted
     * certificates. The first X509TrustManager found is returned, and a KeyStoreException is
     * thrown if there is none.
     */
    private static X509TrustManager getDefaultTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new KeyStoreException("no X509TrustManager");
    }

    /**
     * Builds the instance on first use. If construction throws, the error is logged and null is
     * returned, and the next call tries again.
     */
    public static DefaultSSLSocketFactory getSocketFactory() {
        if (instance == null) {
            try {
                long l = System.currentTimeMillis();
                instance = new DefaultSSLSocketFactory();
                LogUtils2.debug("NetCoreConnection","DefaultSSLSocketFactory.getSocketFactory # consume="
                        +(System.currentTimeMillis()-l));
            } catch (Throwable t) {
                LogUtils2.error("TAG", t.getMessage());
            }
        }
        return instance;
    }


    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Wraps an already connected socket with TLS from the private context rather than the
        // superclass's.
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // The host check runs before the socket is handed back, so on a mismatch the exception
        // reaches the caller instead of the socket.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected TLS socket from the same private context; the caller connects it.
        return sslContext.getSocketFactory().createSocket();
    }
}
