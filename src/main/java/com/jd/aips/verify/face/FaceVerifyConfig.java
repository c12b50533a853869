package com.jd.aips.verify.face;

import com.jd.aips.verify.config.VerificationSdk;

import java.io.Serializable;

/**
 * The face check's config, as the host hands it over.
 */
public class FaceVerifyConfig implements Serializable {
    static final long serialVersionUID = 1L;

    public VerificationSdk verificationSdk = new VerificationSdk();
}
