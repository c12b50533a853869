package com.selroza.risk.identity.verify;

import com.jd.aips.verify.SdkVerifyParams;
import com.selroza.risk.identity.verify.bean.GetPolicyConfigReqParams;

/**
 * One verification's parameters: the host's request (app, business, token) and the policy that
 * the launcher fetched for it (verifyConfig, set once the config service answers).
 */
public class IdentityVerifyParams extends SdkVerifyParams<IdentityVerifyConfig> {
    static final long serialVersionUID = 1L;

    public final GetPolicyConfigReqParams reqParams;

    public IdentityVerifyParams(GetPolicyConfigReqParams reqParams) {
        this.reqParams = reqParams;
    }
}
