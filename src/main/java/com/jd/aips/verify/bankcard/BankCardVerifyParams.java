package com.jd.aips.verify.bankcard;

import android.os.Bundle;

import com.jd.aips.verify.SdkVerifyParams;
import com.jd.aips.verify.bankcard.config.BankCardVerifyConfig;

import java.security.InvalidParameterException;

/** The bank card scan's parameters: the caller's business values and the config the service gave for them. */
public class BankCardVerifyParams extends SdkVerifyParams<BankCardVerifyConfig> {
    static final long serialVersionUID = 1L;

    public BankCardVerifyParams(Bundle params) throws InvalidParameterException {
        super(params);
    }
}
