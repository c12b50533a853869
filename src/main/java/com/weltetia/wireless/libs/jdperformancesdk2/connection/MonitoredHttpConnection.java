/*
 * Wraps an existing HttpURLConnection so that each call is forwarded to it while one
 * HttpTransaction gathers details about the exchange. The transaction is created in the
 * constructor and shared by every method and every stream listener. Calls that read response data
 * pass the delegate and the transaction to the TransactionUpdater once the delegate returns.
 * Failures are passed on with the exception and then rethrown. Request and response bodies are
 * returned inside wrapper streams, whose listeners record the sent or received byte count when the
 * stream succeeds or fails.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.connection;

import com.jd.sentry.performance.network.HttpLibType;
import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.transaction.HttpTransaction;
import com.weltetia.wireless.libs.jdperformancesdk2.transaction.TransactionStateUtil;
import com.weltetia.wireless.libs.jdperformancesdk2.stream.InputStreamWrapper;
import com.weltetia.wireless.libs.jdperformancesdk2.stream.OutputStreamWrapper;
import com.weltetia.wireless.libs.jdperformancesdk2.stream.StreamEvent;
import com.weltetia.wireless.libs.jdperformancesdk2.stream.StreamListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.List;
import java.util.Map;

public class MonitoredHttpConnection extends HttpURLConnection {
    private static final String TAG = "a";

    /**
     * The wrapped connection, set once in the constructor; every overridden method reads from or
     * writes to it instead of this object's own inherited state.
     */
    public HttpURLConnection delegate;
    private TransactionUpdater monitor;
    /**
     * Created lazily by getMetrics and reused afterwards, so the stream listeners below capture
     * this same object.
     */
    private HttpTransaction metrics;
    /**
     * Null until getOutputStream is first called; each later call replaces it with a new wrapper,
     * and getOutputStreamWrapper returns the latest one.
     */
    OutputStreamWrapper outputStream;

    /**
     * Caches the error stream wrapper so repeated getErrorStream calls return the same wrapper
     * instead of wrapping again.
     */
    InputStreamWrapper errorStream;

    public MonitoredHttpConnection(HttpURLConnection connection) {
        // HttpURLConnection has no no-arg constructor, so the superclass is given the wrapped
        // connection's URL.
        super(connection.getURL());
        delegate = connection;
        monitor = new TransactionUpdater();

        // Creating the transaction here copies the delegate's connection info before any caller
        // can change the connection through this wrapper.
        getMetrics();
    }

    private HttpTransaction getMetrics() {
        // Connection info and library type are set only when the transaction is first built; later
        // calls return it unchanged.
        if (metrics == null) {
            metrics = new HttpTransaction();
            TransactionStateUtil.copyConnectionInfo(metrics, delegate);
            metrics.setHttpLibType(HttpLibType.URLConnection);
        }
        return metrics;
    }

    public OutputStreamWrapper getOutputStreamWrapper(){
        return outputStream;
    }

    @Override
    public void addRequestProperty(String field, String newValue) {
        delegate.addRequestProperty(field, newValue);
    }

    @Override
    public void connect() throws IOException {
        getMetrics();
        try {
            delegate.connect();
        } catch (IOException e) {
            monitor.a(delegate, getMetrics(), e);
            throw e;
        } catch (Exception e){
            monitor.a(delegate, getMetrics(), e);
            throw e;
        }
    }

    @Override
    public void disconnect() {
        // A transaction that is not yet complete is handed to the updater before the delegate is
        // disconnected; a completed one is left alone.
        if(metrics!=null && !metrics.isComplete()){
            monitor.b(delegate,metrics);
        }
        delegate.disconnect();
    }

    @Override
    public boolean getAllowUserInteraction() {
        return delegate.getAllowUserInteraction();
    }

    @Override
    public int getConnectTimeout() {
        return delegate.getConnectTimeout();
    }

    @Override
    public Object getContent() throws IOException {
        HttpTransaction transaction = getMetrics();
        try {
            Object cell = delegate.getContent();
            // The updater call runs only after the content was read without an exception; on
            // IOException the failure path runs instead.
            monitor.b(delegate, transaction);
            return cell;
        } catch (IOException e) {
            monitor.a(delegate, transaction, e);
            throw e;
        }
    }

    @Override
    public Object getContent(Class[] types) throws IOException {
        HttpTransaction transaction = getMetrics();
        try {
            Object cell = delegate.getContent(types);
            monitor.b(delegate, transaction);
            return cell;
        } catch (IOException e) {
            monitor.a(delegate, transaction, e);
            throw e;
        }
    }

    @Override
    public String getContentEncoding() {
        return delegate.getContentEncoding();
    }

    @Override
    public int getContentLength() {
        HttpTransaction transaction = getMetrics();
        int length = delegate.getContentLength();
        // This uses the overload that takes the transaction first, and no exception from the
        // delegate is caught here.
        monitor.b(transaction, delegate);
        return length;
    }

    @Override
    public String getContentType() {
        HttpTransaction transaction = getMetrics();
        String type;
        try {
            type = delegate.getContentType();
        } catch (Exception e) {
            // Any exception reading the type gives an empty string instead of throwing, and
            // monitor.c still runs with the transaction.
            e.getMessage();
            type = "";
        }

        monitor.c(transaction,delegate);
        return type;
    }

    @Override
    public long getDate() {
        HttpTransaction transaction = getMetrics();
        long date = delegate.getDate();
        // Header-style getters from here on share one order: read the value from the delegate,
        // then pass the transaction and delegate to monitor.e.
        monitor.e(transaction, delegate);
        return date;
    }

    @Override
    public boolean getDefaultUseCaches() {
        return delegate.getDefaultUseCaches();
    }

    @Override
    public boolean getDoInput() {
        return delegate.getDoInput();
    }

    @Override
    public boolean getDoOutput() {
        return delegate.getDoOutput();
    }

    @Override
    public InputStream getErrorStream() {
        InputStreamWrapper inputStream = errorStream;
        // A cached wrapper is returned at once; only the first call, or calls after a failed wrap,
        // reach the delegate.
        if (inputStream != null) return inputStream;
        try {
            errorStream =  new InputStreamWrapper(delegate.getErrorStream(), true);
            return errorStream;
        } catch (Exception e) {
            if (Log.LOGSWITCH) Log.d(e.toString());
            // If wrapping fails, the caller gets the delegate's raw error stream and nothing is
            // cached, so the next call tries to wrap again.
            return delegate.getErrorStream();
        }
    }

    @Override
    public long getExpiration() {
        HttpTransaction transaction = getMetrics();
        long expiration = delegate.getExpiration();
        monitor.e(transaction, delegate);
        return expiration;
    }

    @Override
    public String getHeaderField(int pos) {
        HttpTransaction transaction = getMetrics();
        String field = delegate.getHeaderField(pos);
        monitor.e(transaction, delegate);
        return field;
    }

    @Override
    public String getHeaderField(String key) {
        HttpTransaction transaction = getMetrics();
        String field = delegate.getHeaderField(key);
        monitor.e(transaction, delegate);
        return field;
    }

    @Override
    public long getHeaderFieldDate(String field, long defaultValue) {
        HttpTransaction transaction = getMetrics();
        long date = delegate.getHeaderFieldDate(field, defaultValue);
        monitor.e(transaction, delegate);
        return date;
    }

    @Override
    public int getHeaderFieldInt(String field, int defaultValue) {
        HttpTransaction transaction = getMetrics();
        int fieldInt = delegate.getHeaderFieldInt(field, defaultValue);
        monitor.e(transaction, delegate);
        return fieldInt;
    }

    @Override
    public String getHeaderFieldKey(int position) {
        HttpTransaction transaction = getMetrics();
        String field = delegate.getHeaderFieldKey(position);
        monitor.e(transaction, delegate);
        return field;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        HttpTransaction transaction = getMetrics();
        Map<String, List<String>> fields = delegate.getHeaderFields();
        monitor.e(transaction, delegate);
        return fields;
    }

    @Override
    public long getIfModifiedSince() {
        HttpTransaction transaction = getMetrics();
        long modifiedSince = delegate.getIfModifiedSince();
        monitor.e(transaction, delegate);
        return modifiedSince;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        final HttpTransaction transaction = getMetrics();
        try {
            // Each call wraps a fresh stream from the delegate and adds a new listener to it;
            // monitor.e runs only after the delegate returned a stream.
            InputStreamWrapper inputStream = new InputStreamWrapper(delegate.getInputStream());
            monitor.e(transaction, delegate);
            inputStream.addListener(new StreamListener() {
                @Override
                public void onFailure(StreamEvent event) {
                    // A read failure reports the exception from the stream event without recording
                    // any byte count.
                    monitor.a(delegate, transaction, event.getException());
                    if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
                        Log.e("getInputStream streamError" + event.toString());
                }

                @Override
                public void onSuccess(StreamEvent event) {
                    // The completion guard keeps a second success event, or one arriving after
                    // another path completed the transaction, from overwriting its byte count.
                    if (!transaction.isComplete()) {
                        monitor.d(transaction, delegate);
                        long bytes = event.getBytes();

                        // partial content keeps the counted bytes instead of the declared length
                        int code = -1;
                        try {
                            code = delegate.getResponseCode();
                        } catch (IOException e) {
                            // keep -1
                        }
                        // For example, status 200 with Content-Length 1024 and 900 counted bytes
                        // records 1024; status 206 records 900; a length of -1 or 0 keeps the
                        // counted 900, as does a failed response-code read.
                        if (code != 206) {
                            long msgbytes = delegate.getContentLength();
                            if (msgbytes > 0) bytes = msgbytes;
                        }

                        transaction.setBytesReceived(bytes);
                        // The received byte count is set first, so monitor.a sees it together with
                        // the transaction.
                        monitor.a(delegate, transaction);
                    }
                    if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
                        Log.d("getInputStream streamComplete" + event.toString());
                }
            });
            return inputStream;
        } catch (IOException e) {
            // getMetrics returns the same transaction captured above, so this failure lands on the
            // same record.
            monitor.a(delegate, getMetrics(), e);
            throw e;
        }
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return delegate.getInstanceFollowRedirects();
    }

    @Override
    public long getLastModified() {
        HttpTransaction transaction = getMetrics();
        long modified = delegate.getLastModified();
        monitor.e(transaction, delegate);
        return modified;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        final HttpTransaction transaction = getMetrics();
        try {
            // Each call creates a new wrapper and stores it in the field, replacing any earlier
            // one.
            outputStream = new OutputStreamWrapper(delegate.getOutputStream());
            outputStream.addListener(new StreamListener() {
                @Override
                public void onFailure(StreamEvent event) {
                    if (!transaction.isComplete()) {
                        // On failure the counted bytes are kept only while the transaction is
                        // incomplete, but the exception is reported either way.
                        transaction.setBytesSent(event.getBytes());
                    }
                    monitor.a(delegate, transaction, event.getException());
                    if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
                        Log.e("getOutputStream streamError" + event.toString());

                }

                @Override
                public void onSuccess(StreamEvent event) {
                    if (!transaction.isComplete()) {
                        // The declared request length wins over the count: a content-length
                        // property of "512" records 512, "abc" or no property records the counted
                        // bytes.
                        String contentLength = delegate.getRequestProperty("content-length");
                        long bytes = event.getBytes();
                        if (contentLength != null) {
                            try {
                                bytes = Long.parseLong(contentLength);
                            } catch (NumberFormatException e) {
                                // keep the counted bytes
                            }
                        }
                        transaction.setBytesSent(bytes);
                    }
                    if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
                        Log.e("getOutputStream streamComplete" + event.toString());
                }
            });
            return outputStream;
        } catch (IOException e) {
            monitor.a(delegate, getMetrics(), e);
            throw e;
        }
    }

    @Override
    public Permission getPermission() throws IOException {
        return delegate.getPermission();
    }

    @Override
    public int getReadTimeout() {
        return delegate.getReadTimeout();
    }

    @Override
    public String getRequestMethod() {
        HttpTransaction transaction = getMetrics();
        String method = delegate.getRequestMethod();
        // Reading the method also records it on the transaction, so the value it holds follows the
        // last read or set.
        TransactionStateUtil.updateRequestMethod(transaction, method);
        return method;
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return delegate.getRequestProperties();
    }

    @Override
    public String getRequestProperty(String field) {
        return delegate.getRequestProperty(field);
    }

    @Override
    public int getResponseCode() throws IOException {
        HttpTransaction transaction = getMetrics();
        try {
            int code = delegate.getResponseCode();
            // monitor.d runs only after the delegate produced a code.
            monitor.d(transaction, delegate);
            return code;
        } catch (IOException e) {
            monitor.a(delegate, getMetrics(), e);
            throw e;
        } catch (Exception e){
        }
        // A non-IO exception from the delegate is dropped without reporting, and the caller gets
        // -1 rather than a thrown error.
        return -1;
    }

    @Override
    public String getResponseMessage() throws IOException {
        HttpTransaction transaction = getMetrics();
        try {
            String message = delegate.getResponseMessage();
            monitor.e(transaction, delegate);
            return message;
        } catch (IOException e) {
            monitor.a(delegate, transaction, e);
            throw e;
        } catch (Exception e){
        }
        // As with the response code, a non-IO exception is dropped and an empty message is
        // returned.
        return "";
    }

    @Override
    public URL getURL() {
        // The URL comes from the delegate, not from the superclass field set in the constructor.
        return delegate.getURL();
    }

    @Override
    public boolean getUseCaches() {
        return delegate.getUseCaches();
    }

    @Override
    public void setAllowUserInteraction(boolean newValue) {
        delegate.setAllowUserInteraction(newValue);
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        delegate.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public void setConnectTimeout(int timeoutMillis) {
        delegate.setConnectTimeout(timeoutMillis);
    }

    @Override
    public void setDefaultUseCaches(boolean newValue) {
        delegate.setDefaultUseCaches(newValue);
    }

    @Override
    public void setDoInput(boolean newValue) {
        delegate.setDoInput(newValue);
    }

    @Override
    public void setDoOutput(boolean newValue) {
        delegate.setDoOutput(newValue);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setFixedLengthStreamingMode(long contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setIfModifiedSince(long newValue) {
        delegate.setIfModifiedSince(newValue);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setReadTimeout(int timeoutMillis) {
        delegate.setReadTimeout(timeoutMillis);
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        HttpTransaction transaction = getMetrics();
        try {
            delegate.setRequestMethod(method);
            // The transaction is updated only after the delegate accepted the method;
            // ProtocolException is an IOException, so a rejected method is reported and rethrown.
            TransactionStateUtil.updateRequestMethod(transaction, method);
        } catch (IOException e) {
            monitor.a(delegate, transaction, e);
            throw e;
        } catch (Exception e){
            // Other exceptions are printed and swallowed, and the transaction's method is left as
            // it was.
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestProperty(String field, String newValue) {
        // Headers are not copied into the transaction here; the output listener later reads
        // content-length back from the delegate.
        delegate.setRequestProperty(field, newValue);
    }

    @Override
    public void setUseCaches(boolean newValue) {
        delegate.setUseCaches(newValue);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    public boolean usingProxy() {
        return delegate.usingProxy();
    }
}
