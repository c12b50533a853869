package com.jd.aips.verify.idcard;

import android.os.Bundle;

import com.jd.aips.verify.SdkVerifyParams;

import java.security.InvalidParameterException;

/**
 * The ID card check's parameters: beside the SDK's, whether the guide page comes first.
 */
public class IdCardVerifyParams extends SdkVerifyParams<IdCardVerifyConfig> {
    static final long serialVersionUID = 1L;

    private boolean showGuidePage;

    public IdCardVerifyParams(Bundle params) throws InvalidParameterException {
        super(params);
        showGuidePage = params.getBoolean("isShowGuidePage", false);
    }

    public boolean isShowGuidePage() {
        return showGuidePage;
    }
}
