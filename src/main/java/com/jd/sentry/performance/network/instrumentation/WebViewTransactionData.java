/*
 * Holds one WebView page's load timings, status and error state, plus a list of sub-resource
 * errors, and turns them into report JSON. data2JSON writes the page fields and then, when
 * originData parses as JSON, adds lcp, fp and fcp taken from its lcp value and paint entries.
 * SubUrlEntry.toJson writes one sub-resource error, tagged with the enclosing page's URL, host and
 * lib type as they are at the moment it is built. Setting the page URL also recomputes the host,
 * so the two stay in step. ActionDataReporter builds records in its error path, attaches sub
 * errors through addSubUrlError and sets isPageReported after sending.
 */
package com.jd.sentry.performance.network.instrumentation;

import android.text.TextUtils;

import com.jd.sentry.Configuration;
import com.jd.sentry.performance.network.HttpLibType;
import com.weltetia.wireless.libs.jdperformancesdk2.network.UrlUtils;
import com.weltetia.wireless.libs.jdperformancesdk2.util.TimeFormatUtils;
import com.weltetia.wireless.libs.jdperformancesdk2.util.TimestampUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewTransactionData {

    /**
     * Written into data2JSON as it stands, while SubUrlEntry always writes the WebView constant
     * whatever this holds.
     */
    public String dataType = com.jd.sentry.Configuration.DATA_TYPE_WEBVIEW;
    private String pageUrl;
    private String networkType;
    private String host;

    /**
     * The raw timing string. It is written unchanged as "timing" and also parsed in data2JSON for
     * paint metrics.
     */
    private String originData;

    public String errorMsg = "";
    private boolean isValidData;
    /**
     * The timing fields are boxed Longs that start out null. org.json's put removes the key for a
     * null value, so an unset timing is left out of the JSON. The long getters unbox, so each one
     * throws NullPointerException until its setter has run.
     */
    private Long firstPackagedTime;
    private Long networkRequestTime;
    private Long sslHandshakeTime;
    private Long tcpHandshakeTime;
    private Long dnsLookupTime;
    private Long remainingPackageTime;
    /**
     * Set to -1 by the constructor, meaning no status has been recorded yet.
     */
    private int statusCode;
    private int errorCode;
    private Long totalLoadingTime;
    private Long domTime;
    private Long domParseTime;
    private Long domReadyTime;
    private Long domRemainingTime;
    private String requestIdentity;
    private Long waitingTime;
    /**
     * Created lazily by addSubUrlError. ActionDataReporter clears it after sending, leaving an
     * empty list rather than null.
     */
    public ArrayList<SubUrlEntry> subUrlEntries;// 子资源错误的URL列表
    private HttpLibType libType;

    private String occurTime;
    /**
     * Set by ActionDataReporter once the page record has been sent; sub errors added after that
     * are sent on their own.
     */
    public boolean isPageReported;

    /**
     * An inner, non-static class, so toJson reads the enclosing record's pageUrl, host and libType
     * at call time, not when the entry is created.
     */
    public class SubUrlEntry {
        public String errorUrl;
        public String errorMsg;
        public int errorCode;

        public SubUrlEntry(String url, int code, String msg) {
            this.errorUrl = url;
            this.errorCode = code;
            this.errorMsg = msg;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("dataType", Configuration.DATA_TYPE_WEBVIEW);
                json.put("typeId", "25");
                json.put("chId", "3");
                // A new launchId is fetched on every toJson call, so building the same entry twice
                // gives different values.
                json.put("launchId", TimestampUtils.getTimestamp());
                json.put("errorCode", errorCode);
                json.put("errorMsg", errorMsg);

                json.put("url", pageUrl);
                json.put("host", host);
                json.put("requestIdentity", toUrl(pageUrl));
                json.put("occurTime", TimeFormatUtils.currentTimeSeconds());
                // The single stored code fills statusCode, errCode and errorCode, and errMsg
                // repeats errorMsg.
                json.put("statusCode", errorCode);
                json.put("errCode", errorCode);
                json.put("errMsg", errorMsg);
                json.put("errorUrl", errorUrl);
                json.put("errorIdentity", toUrl(errorUrl));
                json.put("libType", String.valueOf(libType));

            } catch (Exception e) {
                e.printStackTrace();
            }

            return json;

        }
    }

    /**
     * Every field other than pageUrl, host, libType and the two codes starts unset until its
     * setter is called.
     */
    public WebViewTransactionData(String pageUrl) {

        setPageUrl(pageUrl);
        libType = HttpLibType.Webview;
        statusCode = -1; //初始值
        errorCode = 0;

    }

    /**
     * If any put in this first block throws, the JSON built so far is returned without the paint
     * metrics.
     */
    public JSONObject data2JSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("typeId", "25");
            json.put("chId", "3");
            json.put("dataType", dataType);
            json.put("launchId", TimestampUtils.getTimestamp());
            json.put("url", pageUrl);
            json.put("host", host);
            json.put("requestIdentity", toUrl(pageUrl));
            json.put("tcpHandshakeTime", tcpHandshakeTime);
            json.put("sslHandshakeTime", sslHandshakeTime);
            json.put("firstPackageTime", firstPackagedTime);
            json.put("remainingPackageTime", remainingPackageTime);
            json.put("dnsLookupTime", dnsLookupTime);
            json.put("occurTime", TimeFormatUtils.currentTimeSeconds());
            json.put("statusCode", statusCode);
            json.put("errorCode", errorCode);// 同步statusCode
            json.put("errorMsg", errorMsg);
            // Empty error fields mark this as the page record, as opposed to a SubUrlEntry, which
            // fills them.
            json.put("errorUrl", "");
            json.put("errorIdentity", "");
            json.put("totalLoadingTime", totalLoadingTime);
            json.put("networkRequestTime", networkRequestTime);
            json.put("domParseTime", domParseTime);
            json.put("domReadyTime", domReadyTime);
            json.put("waitingTime", waitingTime);
            json.put("libType", String.valueOf(libType));
            json.put("domTime", domTime);
            json.put("domRemainingTime", domRemainingTime);
            json.put("timing", originData);

        } catch (Exception e) {

            e.printStackTrace();

            return json;

        }

        // When originData is null or does not parse as a JSON object, the exception is swallowed
        // and the JSON goes out without lcp, fp and fcp.
        try {
            JSONObject resource = new JSONObject(originData);
            // optString yields "" when there is no lcp key, so lcp is still written, as an empty
            // string.
            String lcp = resource.optString("lcp");
            json.put("lcp", lcp);

            JSONArray paintArr = resource.optJSONArray("paint");
            if (paintArr != null && paintArr.length() > 0) {
                for (int i = 0; i < paintArr.length(); i++) {
                    JSONObject paintObj = paintArr.getJSONObject(i);
                    // The start time is written as a double string, for example 123.4 gives
                    // "123.4", and a missing startTime gives "NaN". If several entries share a
                    // name, the last one wins.
                    String time = "" + paintObj.optDouble("startTime");
                    if (TextUtils.equals("first-paint", paintObj.optString("name"))) {
                        json.put("fp", time);
                    }

                    if (TextUtils.equals("first-contentful-paint", paintObj.optString("name"))) {
                        json.put("fcp", time);
                    }

                }
            }

        } catch (Exception e) {
        }

        return json;
    }


    private String toUrl(String url) {
        int index = url.indexOf("?");
        if(index < 0) {
            index = url.indexOf(";");
            if(index < 0) {
                index = url.length();
            }
        }
        return url.substring(0, index);
    }

    /**
     * Every call appends a new entry, with no de-duplication, so the same failing URL reported
     * twice is sent twice.
     */
    public SubUrlEntry addSubUrlError(String subUrl, int errorCode, String errorMsg) {
        if (subUrlEntries == null) {
            subUrlEntries = new ArrayList<>();
        }
        SubUrlEntry entry = new SubUrlEntry(subUrl, errorCode, errorMsg);
        subUrlEntries.add(entry);
        return entry;
    }

    public String getDataType() {
        return this.dataType;
    }

    public long getDomParseTime() {
        return domParseTime;
    }

    public long getDomReadyTime() {
        return domReadyTime;
    }

    public long getDomRemainingTime() {
        return domRemainingTime;
    }

    public long getDomTime() {
        return domTime;
    }

    public long getDomainLookupTime() {
        return dnsLookupTime;
    }

    public int getErrorCode() {
        return errorCode;
    }


    public long getFirstPackagedTime() {
        return firstPackagedTime;
    }

    public HttpLibType getLibType() {
        return libType;
    }

    public long getNetworkRequestTime() {
        return networkRequestTime;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOriginData() {
        return originData;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public long getRemainingPackagedTime() {
        return remainingPackageTime;
    }

    public String getRequestIdentity() {
        return requestIdentity;
    }

    public long getSslHandshakeTime() {
        return sslHandshakeTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getTcpHandshakeTime() {
        return tcpHandshakeTime;
    }

    public long getTotalLoadingTime() {
        return totalLoadingTime;
    }

    public long getWaitingTime() {
        return waitingTime;
    }

    public boolean isValidData() {
        return isValidData;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDomParseTime(long domParseTime) {
        this.domParseTime = domParseTime;
    }

    public void setDomReadyTime(long domReadyTime) {
        this.domReadyTime = domReadyTime;
    }

    public void setDomRemainingTime(long domRemainingTime) {
        this.domRemainingTime = domRemainingTime;
    }

    public void setDomTime(long domTime) {
        this.domTime = domTime;
    }

    public void setDomainLookupTime(long domainLookupTime) {
        this.dnsLookupTime = domainLookupTime;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


    public void setFirstPackagedTime(long firstPackagedTime) {
        this.firstPackagedTime = firstPackagedTime;
    }

    public void setLibType(HttpLibType libType) {
        this.libType = libType;
    }

    public void setNetworkRequestTime(long networkRequestTime) {
        this.networkRequestTime = networkRequestTime;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    /**
     * The host is derived here, so changing the URL through this setter keeps the host and the
     * JSON "host" field in step.
     */
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        this.host = UrlUtils.getHost(pageUrl);
    }

    public void setRemainingPackagedTime(long remainingPackagedTime) {
        this.remainingPackageTime = remainingPackagedTime;
    }

    public void setRequestIdentity(String requestIdentity) {
        this.requestIdentity = requestIdentity;
    }

    public void setSslHandshakeTime(long sslHandshakeTime) {
        this.sslHandshakeTime = sslHandshakeTime;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTcpHandshakeTime(long tcpHandshakeTime) {
        this.tcpHandshakeTime = tcpHandshakeTime;
    }

    public void setTotalLoadingTime(long totalLoadingTime) {
        this.totalLoadingTime = totalLoadingTime;
    }

    public void setValidData(boolean validData) {
        isValidData = validData;
    }

    public void setWaitingTime(long waitingTime) {
        this.waitingTime = waitingTime;
    }


    /**
     * Used in ActionDataReporter's log lines. It omits host, errorMsg, the sub errors and the
     * report flag.
     */
    @Override
    public String toString() {
        return "WebViewData{" +
                "dataType='" + dataType + '\'' +
                ", pageUrl='" + pageUrl + '\'' +
                ", dnsLookupTime=" + dnsLookupTime +
                ", tcpHandshakeTime=" + tcpHandshakeTime +
                ", sslHandshakeTime=" + sslHandshakeTime +
                ", firstPackagedTime=" + firstPackagedTime +
                ", remainingPackageTime=" + remainingPackageTime +
                ", totalLoadingTime=" + totalLoadingTime +
                ", networkRequestTime=" + networkRequestTime +
                ", domTime=" + domTime +
                ", domParseTime=" + domParseTime +
                ", domReadyTime=" + domReadyTime +
                ", domRemainingTime=" + domRemainingTime +
                ", waitingTime=" + waitingTime +
                ", statusCode=" + statusCode +
                ", errorCode=" + errorCode +
                ", networkType=" + networkType +
                '}';
    }
}
