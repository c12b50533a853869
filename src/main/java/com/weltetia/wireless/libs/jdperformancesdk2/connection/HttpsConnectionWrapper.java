/*
 * Wraps an existing HttpsURLConnection so that each request can be measured. Calls are forwarded
 * to the wrapped connection, and the ones that touch the response also feed one HttpTransaction
 * through a TransactionUpdater. The transaction is built in the constructor from the wrapped
 * connection's info and shared by every method and stream listener of the instance. Header and
 * date reads only refresh status, length, content type and remote address. getContent, disconnect,
 * a successful input stream and any reported exception also send the transaction out, and sending
 * stops once the transaction is complete. Plain settings and TLS getters pass through untouched.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.connection;

import com.jd.sentry.performance.network.HttpLibType;
import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.stream.InputStreamWrapper;
import com.weltetia.wireless.libs.jdperformancesdk2.stream.OutputStreamWrapper;
import com.weltetia.wireless.libs.jdperformancesdk2.stream.StreamEvent;
import com.weltetia.wireless.libs.jdperformancesdk2.stream.StreamListener;
import com.weltetia.wireless.libs.jdperformancesdk2.transaction.HttpTransaction;
import com.weltetia.wireless.libs.jdperformancesdk2.transaction.TransactionStateUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * Provides a wrapper of HttpsURLConnection.
 */
public class HttpsConnectionWrapper extends HttpsURLConnection {
    /**
     * Wrapped connection that receives every forwarded call; it is public so TransactionUpdater
     * can unwrap this wrapper back to it before reading response fields.
     */
    public HttpsURLConnection connection;
    
    /**
     * State updater to record all the transaction state from the
     * underlying HttpURLConnection.
     */
    private TransactionUpdater stateUpdater;
    
    private static final String TAG = "b";
    
    /**
     * The transaction associated with this connection. An instance is
     * created the first time it is required.
     */
    private HttpTransaction transaction;
    
    // I/O stream wrappers
    OutputStreamWrapper outputStream;
    /**
     * Cached error stream wrapper. It is created on the first successful getErrorStream call and
     * returned again afterwards, so every caller shares one wrapper.
     */
    InputStreamWrapper errorStream;
    
    /**
     * Class constructor based on a HttpsURLConnection object.
     * @param connection The HttpsURLConnection object to be wrapped.
     */
    public HttpsConnectionWrapper(HttpsURLConnection connection) {
        // The superclass is built with the wrapped connection's URL, but getURL and the other
        // getters read the wrapped connection rather than the superclass state.
        super(connection.getURL());
        // The connection must be assigned before ensureTransaction runs, because
        // copyConnectionInfo reads this.connection; swapping the two steps would hand it null.
        this.connection = connection;
        // Create state updater
        this.stateUpdater = new TransactionUpdater();
        // Make sure we have an HttpTransaction instance to work with.
        this.ensureTransaction();
    }
    
    /**
     * Determine if we have a transaction, and create it if necessary.
     *
     * @return new or existing HttpTransaction
     */
    private HttpTransaction ensureTransaction() {
        // Only the first call creates and fills the transaction. Since the constructor calls this,
        // every later call returns the same instance, so all methods and listeners update one
        // object.
        if (transaction == null) {
            transaction = new HttpTransaction();
            // Copies information from
            // HttpURLConnection/HttpsURLConnection to our transaction.
            TransactionStateUtil.copyConnectionInfo(transaction, this.connection);
            transaction.setHttpLibType(HttpLibType.URLConnection);
        }
        return transaction;
    }
    
    
    /**
     * Returns the wrapper from the most recent getOutputStream call, or null if getOutputStream
     * has not been called yet; each getOutputStream call replaces it.
     */
    public OutputStreamWrapper getOutputWrapper() {
        return outputStream;
    }
    
    @Override
    public void addRequestProperty(String key, String value) {
        this.connection.addRequestProperty(key, value);
    }
    
    @Override
    public void connect() throws IOException {
        // An IOException from the wrapped connect is reported on the transaction as an error and
        // then rethrown to the caller.
        ensureTransaction();
        try {
            connection.connect();
        } catch (IOException e) {
            stateUpdater.a(connection, ensureTransaction(), e);
            throw e;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
    public void disconnect() {
        // Unless the transaction is already complete, it is refreshed with the latest response
        // data and reported before closing; the wrapped connection is disconnected either way.
        if (null != transaction && !transaction.isComplete()) {
            stateUpdater.b(connection, transaction);
        }
        connection.disconnect();
    }
    
    @Override
    public boolean getAllowUserInteraction() {
        return this.connection.getAllowUserInteraction();
    }
    
    @Override
    public String getCipherSuite() {
        return this.connection.getCipherSuite();
    }
    
    @Override
    public int getConnectTimeout() {
        return this.connection.getConnectTimeout();
    }
    
    @Override
    public Object getContent() throws IOException {
        // getContent reads the response, so on success the transaction is refreshed and reported
        // at once through b(connection, transaction); on IOException it is reported with the error
        // and the exception is rethrown.
        HttpTransaction transaction = ensureTransaction();
        try {
            Object o = connection.getContent();
            stateUpdater.b(connection, transaction);
            return o;
        } catch (IOException e) {
            stateUpdater.a(connection, transaction, e);
            throw e;
        }
    }
    
    @Override
    public Object getContent(Class[] types) throws IOException {
        // Same refresh-and-report path as the no-argument getContent, for the typed variant.
        HttpTransaction transaction = ensureTransaction();
        try {
            Object o = connection.getContent(types);
            stateUpdater.b(connection, transaction);
            return o;
        } catch (IOException e) {
            stateUpdater.a(connection, transaction, e);
            throw e;
        }
    }
    
    @Override
    public String getContentEncoding() {
        return this.connection.getContentEncoding();
    }
    
    @Override
    public int getContentLength() {
        // The argument order picks the two-argument b(transaction, connection), which only stores
        // the content length as bytes received and does not report, unlike b(connection,
        // transaction).
        HttpTransaction transaction = ensureTransaction();
        int result = this.connection.getContentLength();
        stateUpdater.b(transaction, connection);
        
        return result;
    }
    
    @Override
    public String getContentType() {
        // If the wrapped call throws, the empty string is returned; c then stores the media type
        // without its parameters.
        HttpTransaction transaction = ensureTransaction();
        String result = "";
        try {
            result = this.connection.getContentType();
        } catch (Exception e){
            e.getMessage();
        }
        stateUpdater.c(transaction, connection);
        
        return result;
    }
    
    @Override
    public long getDate() {
        // This and the header getters below call e, which refreshes content type, length, status
        // code and remote address without reporting; because e reads the response code, these
        // calls make the wrapped connection send the request if it has not done so yet.
        HttpTransaction transaction = ensureTransaction();
        long result = this.connection.getDate();
        stateUpdater.e(transaction, connection);
        
        return result;
    }
    
    @Override
    public boolean getDefaultUseCaches() {
        return this.connection.getDefaultUseCaches();
    }
    
    @Override
    public boolean getDoInput() {
        return this.connection.getDoInput();
    }
    
    @Override
    public boolean getDoOutput() {
        return this.connection.getDoOutput();
    }
    
    @Override
    public InputStream getErrorStream() {
        this.ensureTransaction();
        // Later calls return the cached wrapper, so the wrapped error stream is wrapped only once.
        if (this.errorStream != null) {
            return this.errorStream;
        } else {
            try {
                // If building the wrapper throws, the raw error stream is returned unwrapped and
                // the field stays null, so the next call tries to wrap again.
                this.errorStream = new InputStreamWrapper(this.connection.getErrorStream(), true);
                return this.errorStream;
            } catch (Exception e) {
                if (Log.LOGSWITCH) {
                    Log.d(e.toString());
                }
                return this.connection.getErrorStream();
            }
        }
    }
    
    @Override
    public long getExpiration() {
        HttpTransaction transaction = ensureTransaction();
        long result = this.connection.getExpiration();
        stateUpdater.e(transaction, connection);
        
        return result;
    }
    
    @Override
    public String getHeaderField(int pos) {
        HttpTransaction transaction = ensureTransaction();
        String result = this.connection.getHeaderField(pos);
        stateUpdater.e(transaction, connection);
        
        return result;
    }
    
    @Override
    public String getHeaderField(String key) {
        HttpTransaction transaction = ensureTransaction();
        String result = this.connection.getHeaderField(key);
        stateUpdater.e(transaction, connection);
        
        return result;
    }
    
    @Override
    public long getHeaderFieldDate(String field, long defaultValue) {
        HttpTransaction transaction = ensureTransaction();
        long result = this.connection.getHeaderFieldDate(field, defaultValue);
        stateUpdater.e(transaction, connection);
        
        return result;
    }
    
    @Override
    public int getHeaderFieldInt(String field, int defaultValue) {
        HttpTransaction transaction = ensureTransaction();
        int result = this.connection.getHeaderFieldInt(field, defaultValue);
        stateUpdater.e(transaction, connection);
        
        return result;
    }
    
    @Override
    public String getHeaderFieldKey(int posn) {
        HttpTransaction transaction = ensureTransaction();
        String result = this.connection.getHeaderFieldKey(posn);
        stateUpdater.e(transaction, connection);
        
        return result;
    }
    
    @Override
    public Map<String,List<String>> getHeaderFields() {
        HttpTransaction transaction = ensureTransaction();
        Map<String, List<String>> result = this.connection.getHeaderFields();
        stateUpdater.e(transaction, connection);
        
        return result;
    }
    
    @Override
    public HostnameVerifier getHostnameVerifier() {
        return this.connection.getHostnameVerifier();
    }
    
    @Override
    public long getIfModifiedSince() {
        HttpTransaction transaction = ensureTransaction();
        // Even though this is a request-side setting, the read still runs e and so queries
        // response fields.
        long result = this.connection.getIfModifiedSince();
        stateUpdater.e(transaction, connection);
        
        return result;
    }
    
    @Override
    public InputStream getInputStream() throws IOException {
        // The transaction is captured as final so that the listener below updates the same
        // instance after this method has returned.
        final HttpTransaction transaction = ensureTransaction();
        try {
            // Each call wraps a fresh stream around the wrapped input stream; no wrapper is cached
            // here.
            InputStreamWrapper inputStream = new InputStreamWrapper(connection.getInputStream());
            // Headers are available once the wrapped stream is open, so the state is refreshed
            // before any body bytes are read.
            stateUpdater.e(transaction, connection);
            
            // onFailure reports the stream's exception as an error. onSuccess, if the transaction
            // is not yet complete, stores the status code and the received bytes and then reports.
            inputStream.addListener(new StreamListener() {
                @Override
                public void onFailure(StreamEvent event) {
                    stateUpdater.a(connection, transaction, event.getException());
                    if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK) {
                        Log.e("getInputStream streamError" + event.toString());
                    }
                }
                
                @Override
                public void onSuccess(StreamEvent event) {
                    if (!transaction.isComplete()) {
                        stateUpdater.d(transaction, connection);
                        // Starts from the byte count carried by the stream event. Unless the
                        // responseCode field inherited from HttpURLConnection equals 206, a
                        // positive Content-Length from the wrapped connection replaces it. For
                        // example, 512 counted bytes with a Content-Length of 2048 records 2048,
                        // while a Content-Length of -1 keeps 512.
                        long length = event.getBytes();
                        // Keep the counted length for partial content.
                        if (responseCode != 206) {
                            long length1 = connection.getContentLength();
                            if (length1 > 0) {
                                length = length1;
                            }
                        }
                        
                        transaction.setBytesReceived(length);
                        // Reports through the two-argument a(connection, transaction), which
                        // returns early if the transaction is already complete.
                        stateUpdater.a(connection, transaction);
                    }
                    if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK) {
                        Log.d("getInputStream streamComplete" + event.toString());
                    }
                }
            });
            return inputStream;
        } catch (IOException e) {
            // A failure to open the stream is reported as an error and rethrown, and no wrapper is
            // returned.
            stateUpdater.a(connection, ensureTransaction(), e);
            throw e;
        }
    }
    
    @Override
    public boolean getInstanceFollowRedirects() {
        return this.connection.getInstanceFollowRedirects();
    }
    
    @Override
    public long getLastModified() {
        HttpTransaction transaction = ensureTransaction();
        long result = this.connection.getLastModified();
        stateUpdater.e(transaction, connection);
        
        return result;
    }
    
    @Override
    public Certificate[] getLocalCertificates() {
        return this.connection.getLocalCertificates();
    }
    
    @Override
    public Principal getLocalPrincipal() {
        return this.connection.getLocalPrincipal();
    }
    
    @Override
    public OutputStream getOutputStream() throws IOException {
        final HttpTransaction transaction = ensureTransaction();
        try {
            // Each call replaces the outputStream field with a new wrapper around the wrapped
            // output stream, so getOutputWrapper sees only the latest one.
            outputStream = new OutputStreamWrapper(connection.getOutputStream());
            outputStream.addListener(new StreamListener() {
                
                @Override
                public void onFailure(StreamEvent event) {
                    // The bytes written so far are stored before the error report, so that report
                    // carries the partial upload size.
                    if (!transaction.isComplete()) {
                        transaction.setBytesSent(event.getBytes());
                    }
                    stateUpdater.a(connection, transaction, event.getException());
                    if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK) {
                        Log.e("getOutputStream streamError" + event.toString());
                    }
                }
                
                @Override
                public void onSuccess(StreamEvent event) {
                    if (!transaction.isComplete()) {
                        
                        // A content-length request property wins over the counted bytes when it
                        // parses as a long. A header of 100 with 40 counted bytes records 100,
                        // while a header of abc, or no header, records 40. Nothing is reported
                        // here; the upload size goes out with a later report.
                        String header = connection.getRequestProperty("content-length");
                        long writtenLength = event.getBytes();
                        
                        if (header != null) {
                            try {
                                writtenLength = Long.parseLong(header);
                            } catch (NumberFormatException e) {
                            }
                        }
                        transaction.setBytesSent(writtenLength);
                    }
                    if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK) {
                        Log.e("getOutputStream streamComplete" + event.toString());
                    }
                }
            });
            return outputStream;
            
        } catch (IOException e) {
            stateUpdater.a(connection, ensureTransaction(), e);
            throw e;
        }
    }
    
    @Override
    public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        return this.connection.getPeerPrincipal();
    }
    
    @Override
    public Permission getPermission() throws IOException {
        return this.connection.getPermission();
    }
    
    @Override
    public int getReadTimeout() {
        return this.connection.getReadTimeout();
    }
    
    @Override
    public String getRequestMethod() {
        // Reading the method also records it on the transaction.
        HttpTransaction transaction = ensureTransaction();
        String result = this.connection.getRequestMethod();
        TransactionStateUtil.updateRequestMethod(transaction, result);
        
        return result;
    }
    
    @Override
    public Map<String,List<String>> getRequestProperties() {
        return this.connection.getRequestProperties();
    }
    
    @Override
    public String getRequestProperty(String key) {
        return this.connection.getRequestProperty(key);
    }
    
    @Override
    public int getResponseCode() throws IOException {
        HttpTransaction transaction = ensureTransaction();
        try {
            // Stores the status code through d. An IOException is reported and rethrown, while any
            // other exception makes this return -1 without reporting.
            int responseCode = connection.getResponseCode();
            stateUpdater.d(transaction, connection);
            
            return responseCode;
        } catch (IOException e) {
            stateUpdater.a(connection, ensureTransaction(), e);
            throw e;
        } catch (Exception e) {
            return -1;
        }
    }
    
    @Override
    public String getResponseMessage() throws IOException {
        HttpTransaction transaction = ensureTransaction();
        try {
            // The state is refreshed before the message is returned; an IOException is reported
            // and rethrown.
            String result = connection.getResponseMessage();
            stateUpdater.e(transaction, connection);
            
            return result;
        } catch (IOException e) {
            stateUpdater.a(connection, transaction, e);
            throw e;
        }
    }
    
    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return this.connection.getSSLSocketFactory();
    }
    
    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        try {
            // An unverified peer is reported as an error and rethrown; any other exception yields
            // an empty array without reporting.
            return connection.getServerCertificates();
        } catch (SSLPeerUnverifiedException e) {
            stateUpdater.a(connection, ensureTransaction(), e);
            throw e;
        } catch (Exception e) {
            return new Certificate[0];
        }
    }
    
    @Override
    public URL getURL() {
        return this.connection.getURL();
    }
    
    @Override
    public boolean getUseCaches() {
        return this.connection.getUseCaches();
    }
    
    @Override
    public void setAllowUserInteraction(boolean newValue) {
        this.connection.setAllowUserInteraction(newValue);
    }
    
    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        this.connection.setChunkedStreamingMode(chunkLength);
    }
    
    @Override
    public void setConnectTimeout(int timeoutMillis) {
        this.connection.setConnectTimeout(timeoutMillis);
    }
    
    @Override
    public void setDefaultUseCaches(boolean newValue) {
        this.connection.setDefaultUseCaches(newValue);
    }
    
    @Override
    public void setDoInput(boolean newValue) {
        this.connection.setDoInput(newValue);
    }
    
    @Override
    public void setDoOutput(boolean newValue) {
        this.connection.setDoOutput(newValue);
    }
    
    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        this.connection.setFixedLengthStreamingMode(contentLength);
    }
    
    @Override
    public void setHostnameVerifier(HostnameVerifier newValue) {
        this.connection.setHostnameVerifier(newValue);
    }
    
    @Override
    public void setIfModifiedSince(long newValue) {
        this.connection.setIfModifiedSince(newValue);
    }
    
    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        this.connection.setInstanceFollowRedirects(followRedirects);
    }
    
    @Override
    public void setReadTimeout(int timeoutMillis) {
        this.connection.setReadTimeout(timeoutMillis);
    }
    
    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        HttpTransaction transaction = ensureTransaction();
        try {
            // The method is recorded only after the wrapped connection accepts it. A
            // ProtocolException is reported and rethrown, and other exceptions are printed and not
            // rethrown, so the transaction keeps its earlier method.
            connection.setRequestMethod(method);
            TransactionStateUtil.updateRequestMethod(transaction, method);
        } catch (ProtocolException e) {
            stateUpdater.a(connection, transaction, e);
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void setRequestProperty(String field, String newValue) {
        this.connection.setRequestProperty(field, newValue);
    }
    
    @Override
    public void setSSLSocketFactory(SSLSocketFactory sf) {
        this.connection.setSSLSocketFactory(sf);
    }
    
    @Override
    public void setUseCaches(boolean newValue) {
        this.connection.setUseCaches(newValue);
    }
    
    @Override
    public String toString() {
        return this.connection.toString();
    }
    
    @Override
    public boolean usingProxy() {
        return this.connection.usingProxy();
    }
}
