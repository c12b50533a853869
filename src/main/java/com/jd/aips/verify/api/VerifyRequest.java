package com.jd.aips.verify.api;

import com.jd.aips.verify.SdkVerifySession;

/**
 * What every request of a check names: the host's app and key, the business, the check's token.
 */
public class VerifyRequest {
    public String appName;
    public String appAuthorityKey;
    public String businessId;
    public String token;

    protected VerifyRequest(SdkVerifySession<?, ?, ?> session) {
        appName = session.verifyParams.getAppName();
        appAuthorityKey = session.verifyParams.getAppAuthorityKey();
        businessId = session.verifyParams.getBusinessId();
        token = session.verifyParams.getVerifyToken();
    }
}
