package com.jd.aips.verify.idcard;

import com.jd.aips.verify.config.VerificationSdk;

import java.io.Serializable;

/**
 * The ID card check's config, as the host hands it over.
 */
public class IdCardVerifyConfig implements Serializable {
    static final long serialVersionUID = 1L;

    public VerificationSdk verificationSdk = new VerificationSdk();
}
