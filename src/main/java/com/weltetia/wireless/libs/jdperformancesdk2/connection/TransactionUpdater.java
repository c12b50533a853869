/*
 * Fills an HttpTransaction from an HttpURLConnection and hands the result to ActionDataReporter. e
 * is the shared refresh step: it reads content type, content length, status code and the
 * remoteAddress request property in that order, each read under its own guard. The three-argument
 * a and b(connection, transaction) refresh and then call the two-argument a(connection,
 * transaction). That method reports only while the transaction is not complete and picks
 * reportException when the transaction has an error. The class holds no state of its own.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.connection;

import android.text.TextUtils;

import com.jd.sentry.Sentry;
import com.jd.sentry.performance.network.ActionDataReporter;
import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.requestparams.HttpUrlConnectionParamExtractor;
import com.weltetia.wireless.libs.jdperformancesdk2.transaction.HttpTransaction;
import com.weltetia.wireless.libs.jdperformancesdk2.transaction.TransactionData;
import com.weltetia.wireless.libs.jdperformancesdk2.transaction.TransactionStateUtil;

import java.net.HttpURLConnection;

public class TransactionUpdater {
    /**
     * Error path. Either wrapper type is unwrapped to its underlying connection, so the refresh
     * reads go to it and not through the wrapper's own updating getters. The error code is then
     * set from ex, and the report uses the connection as it was passed in. Any Throwable along the
     * way is only logged, so the caller's own rethrow still happens.
     */
    public void a(HttpURLConnection connection, HttpTransaction transaction, Exception ex) {
        if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK) {
            Log.d("UpdateTransactionState", "reportTransactionState() when exception occured.");
        }
        try {
            HttpURLConnection httpsURLConnection = connection;
            if (connection instanceof HttpsConnectionWrapper) {
                httpsURLConnection = ((HttpsConnectionWrapper) connection).connection;
            } else if (connection instanceof MonitoredHttpConnection) {
                httpsURLConnection = ((MonitoredHttpConnection) connection).delegate;
            }
            // 从底层连接更新内容类型、长度、状态码等信息。
            this.e(transaction, httpsURLConnection);
            // 更新 错误码。
            TransactionStateUtil.updateErrorCode(transaction, ex);
            // 上报。
            a(connection, transaction);
        } catch (Throwable t) {
            if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK) {
                Log.e("UpdateTransactionState", "HttpsURLConnectionExtension error() has an error : " + t);
            }
        }
    }
    
    /**
     * Success path used by getContent and disconnect: refresh every field, then report.
     */
    public void b(HttpURLConnection connection, HttpTransaction transaction) {
        if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK) {
            Log.d("UpdateTransactionState", "reportTransactionState() when getContent or connection finished.");
        }
        this.e(transaction, connection);
        a(connection, transaction);
    }
    
    
    public void a(HttpTransaction transaction, HttpURLConnection connection) {
        try {
            if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK) {
                Log.d("UpdateTransactionState", "updateCdnRemoteAddress");
            }
            // The remoteAddress request property, which may be null, is copied as is; any failure
            // is printed and the transaction keeps its earlier address.
            String cdnHost = connection.getRequestProperty("remoteAddress");
            transaction.setRemoteAddress(cdnHost);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
    
    public void b(HttpTransaction transaction, HttpURLConnection connection) {
        if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK) {
            Log.d("UpdateTransactionState", "updateContentLength()");
        }
        // -1 is stored when getContentLength throws. The stored value replaces any byte count set
        // earlier, including one from a finished stream.
        int contentLength = -1;
        try {
            contentLength = connection.getContentLength();
        } catch (Exception e) {
            if (Log.LOGSWITCH) {Log.e(e.getMessage());};
        }
        transaction.setBytesReceived(contentLength);
    }
    
    public void c(HttpTransaction transaction, HttpURLConnection connection) {
        if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK) {
            Log.d("UpdateTransactionState", "updateContentType()");
        }
        String contentType = "";
        try {
            contentType = connection.getContentType();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(contentType)) {
            // Keeps only the media type, so text/html; charset=utf-8 becomes text/html. An empty
            // or null type skips the split and is stored as it is.
            contentType = contentType.split(";")[0];
        }
        transaction.setContentType(contentType);
    }
    
    
    public void d(HttpTransaction transaction, HttpURLConnection connection) {
        int code = -1;
        try {
            if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK) {Log.d("UpdateTransactionState", "updateStatusCode()");};
            // If getResponseCode throws, the stored status code is left unchanged rather than set
            // to -1.
            code = connection.getResponseCode();
            transaction.setStatusCode(code);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public void e(HttpTransaction transaction, HttpURLConnection connection) {
        if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK) {
            Log.d("UpdateTransactionState", "updateTransactionState()");
        }
        // Each step has its own guard, so one failing read leaves only its own field stale and the
        // remaining steps still run.
        c(transaction, connection);
        b(transaction, connection);
        d(transaction, connection);
        a(transaction, connection);
    }
    
    /**
     * Report on changed transaction data.
     * @param connection Connection associated with transaction
     * @param transaction The transaction to be updated.
     */
    public void a(HttpURLConnection connection, HttpTransaction transaction) {
        /**
         * if the transaction is already complete, we should not continue.
         */
        if (transaction.isComplete()) {
            // A completed transaction can still be changed by e, but nothing further is reported
            // for it.
            return;
        }
        if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK) {
            Log.d("UpdateTransactionState", "reportDataAfterUpdate()");
        }
        HttpUrlConnectionParamExtractor httpUrlConnectionParamExtractor = new HttpUrlConnectionParamExtractor();
        // The request identity comes from the configured resolver, fed with the URL and parameters
        // that the extractor pulls from this connection; it is recomputed on every report.
        String requestIdentity = Sentry.getSentryConfig().getRequestIdentityResolver().generateRequestIdentity(httpUrlConnectionParamExtractor.resolveUrl(connection), httpUrlConnectionParamExtractor.getParams(connection));
        transaction.setRequestIdentity(requestIdentity);
        
        String host;
        host = connection.getURL().getHost();
        transaction.setHost(host);
        /**
         * a "Host" request header, when set, overrides the URL's host.
         */
        String hostProperty = connection.getRequestProperty("Host");
        if (!TextUtils.isEmpty(hostProperty)) {
            transaction.setHost(hostProperty);
        }
        
        // Get final transaction data.
        TransactionData data = transaction.toTransactionData();
        
        // When toTransactionData returns null, nothing is reported; otherwise hasError decides
        // between the exception report and the normal report.
        if (null != data) {
            if (transaction.hasError()) {
                ActionDataReporter.reportException(data);
            } else {
                ActionDataReporter.report(data);
            }
        }
    }
}
