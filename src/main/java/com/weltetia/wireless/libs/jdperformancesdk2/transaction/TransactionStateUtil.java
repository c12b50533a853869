package com.weltetia.wireless.libs.jdperformancesdk2.transaction;

import java.io.FileNotFoundException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.ConnectException;

import javax.net.ssl.SSLException;

/**
 * Fills a transaction from its connection and from the errors the connection throws.
 */
public class TransactionStateUtil {
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_UNKNOWN_HOST = -1006;
    public static final int ERROR_TIMED_OUT = -1001;
    public static final int ERROR_CANNOT_CONNECT = -1004;
    public static final int ERROR_BAD_URL = -1000;
    public static final int ERROR_FILE_NOT_FOUND = -1100;
    public static final int ERROR_SECURE_CONNECTION = -1200;

    /**
     * The request's url, method and referer, as the connection holds them before it connects.
     */
    public static void copyConnectionInfo(HttpTransaction transaction, HttpURLConnection connection) {
        if (transaction == null || connection == null) {
            return;
        }
        if (connection.getURL() != null) {
            transaction.setUrl(connection.getURL().toString());
        }
        transaction.setMethod(connection.getRequestMethod());
        try {
            transaction.setReferer(connection.getRequestProperty("Referer"));
        } catch (IllegalStateException connected) {
            // the request properties can no longer be read once connected
        }
    }

    public static void updateRequestMethod(HttpTransaction transaction, String method) {
        if (transaction != null && method != null) {
            transaction.setMethod(method);
        }
    }

    /**
     * The error's code by its kind, and its text.
     */
    public static void updateErrorCode(HttpTransaction transaction, Exception e) {
        if (transaction == null) {
            return;
        }
        int code = ERROR_UNKNOWN;
        if (e instanceof UnknownHostException) {
            code = ERROR_UNKNOWN_HOST;
        } else if (e instanceof SocketTimeoutException) {
            code = ERROR_TIMED_OUT;
        } else if (e instanceof ConnectException) {
            code = ERROR_CANNOT_CONNECT;
        } else if (e instanceof MalformedURLException) {
            code = ERROR_BAD_URL;
        } else if (e instanceof FileNotFoundException) {
            code = ERROR_FILE_NOT_FOUND;
        } else if (e instanceof SSLException) {
            code = ERROR_SECURE_CONNECTION;
        }
        transaction.setErrorCode(code);
        transaction.setErrorMessage(e == null ? null : e.getClass().getName() + " : " + e.getMessage());
    }
}
