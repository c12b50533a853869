package com.jd.aips.verify.idcardnfc.entity;

import android.os.Bundle;

import com.jd.aips.verify.SdkVerifyParams;
import com.jd.aips.verify.idcardnfc.IdCardNfcVerifyConfig;

import java.security.InvalidParameterException;

/**
 * The NFC ID card check's parameters: beside the SDK's, whether the read card is shown for
 * confirmation before its pictures are made.
 */
public class IdCardNfcVerifyParams extends SdkVerifyParams<IdCardNfcVerifyConfig> {
    static final long serialVersionUID = 1L;

    public final boolean isShowConfirmPage;

    public IdCardNfcVerifyParams(Bundle params) throws InvalidParameterException {
        super(params);
        isShowConfirmPage = params.getBoolean("isShowConfirmPage", false);
    }
}
