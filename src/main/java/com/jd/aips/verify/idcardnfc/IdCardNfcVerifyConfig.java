package com.jd.aips.verify.idcardnfc;

import com.jd.aips.verify.config.IdCardNfcSdk;
import com.jd.aips.verify.config.VerificationSdk;

import java.io.Serializable;

/**
 * The NFC ID card check's config, as the host hands it over.
 */
public class IdCardNfcVerifyConfig implements Serializable {
    static final long serialVersionUID = 1L;

    public VerificationSdk verificationSdk = new VerificationSdk();
    public IdCardNfcSdk idcardNfcSdk = new IdCardNfcSdk();
}
