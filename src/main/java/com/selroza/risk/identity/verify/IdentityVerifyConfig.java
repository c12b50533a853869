package com.selroza.risk.identity.verify;

import com.jd.aips.verify.config.VerificationSdk;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;

import java.io.Serializable;

/**
 * The verification policy as the launcher and the privacy pages read it (the config service's
 * data, read by Gson); policy is the same answer as the face checks read it.
 */
public class IdentityVerifyConfig implements Serializable {
    static final long serialVersionUID = 1L;

    public String promptMsg;
    public String allInOneVersion;
    public VerificationSdk verificationSdk;
    public transient PolicyConfigForServer policy;
}
