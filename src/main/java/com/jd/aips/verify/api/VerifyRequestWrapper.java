package com.jd.aips.verify.api;

/**
 * The body a check's request goes in: the request itself encrypted as data, beside the app, key
 * and business in clear.
 */
public class VerifyRequestWrapper {
    public String data;
    public String appName;
    public String appAuthorityKey;
    public String businessId;

    public VerifyRequestWrapper(VerifyRequest request) {
        appName = request.appName;
        appAuthorityKey = request.appAuthorityKey;
        businessId = request.businessId;
    }
}
