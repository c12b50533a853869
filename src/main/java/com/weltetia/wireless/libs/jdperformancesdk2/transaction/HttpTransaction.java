package com.weltetia.wireless.libs.jdperformancesdk2.transaction;

import com.jd.sentry.performance.network.HttpLibType;

/**
 * One monitored HTTP request while it runs: the connection wrappers and TransactionUpdater fill
 * it, and toTransactionData ends it once, as the record that is reported.
 */
public class HttpTransaction {
    private String url;
    private String method;
    private String referer;
    private String host;
    private String remoteAddress;
    private String requestIdentity;
    private String contentType;
    private int statusCode = -1;
    private int errorCode;
    private String errorMessage;
    private long bytesSent;
    private long bytesReceived;
    private HttpLibType httpLibType;
    private final long startTime = System.currentTimeMillis();
    private long endTime;
    private boolean complete;

    public boolean isComplete() {
        return complete;
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    /**
     * Ends the transaction: later updates are ignored by its reporters (isComplete).
     */
    public TransactionData toTransactionData() {
        if (complete) {
            return null;
        }
        complete = true;
        endTime = System.currentTimeMillis();
        TransactionData data = new TransactionData(url, referer);
        data.put("url", url);
        data.put("method", method);
        data.put("host", host);
        data.put("remoteAddress", remoteAddress);
        data.put("requestIdentity", requestIdentity);
        data.put("contentType", contentType);
        data.put("statusCode", String.valueOf(statusCode));
        data.put("errorCode", String.valueOf(errorCode));
        data.put("errorMessage", errorMessage);
        data.put("bytesSent", String.valueOf(bytesSent));
        data.put("bytesReceived", String.valueOf(bytesReceived));
        data.put("libType", httpLibType == null ? null : httpLibType.name());
        data.put("duration", String.valueOf(endTime - startTime));
        data.setErrorMessage(errorMessage);
        data.setImage(contentType != null && contentType.startsWith("image/"));
        return data;
    }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getMethod() { return method; }

    public void setMethod(String method) { this.method = method; }

    public void setReferer(String referer) { this.referer = referer; }

    public void setHost(String host) { this.host = host; }

    public void setRemoteAddress(String remoteAddress) { this.remoteAddress = remoteAddress; }

    public void setRequestIdentity(String requestIdentity) { this.requestIdentity = requestIdentity; }

    public void setContentType(String contentType) { this.contentType = contentType; }

    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }

    public void setBytesSent(long bytesSent) { this.bytesSent = bytesSent; }

    public void setBytesReceived(long bytesReceived) { this.bytesReceived = bytesReceived; }

    public void setHttpLibType(HttpLibType httpLibType) { this.httpLibType = httpLibType; }
}
