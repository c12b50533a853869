package com.jd.aips.verify.bankcard.api;

import com.jd.aips.verify.bankcard.config.BankCardVerifyConfig;

/** The config service's answer: code 0 with the config, or a code and message. */
public class BankCardVerifyConfigWrapper {
    public int code = -1;
    public String msg;
    public BankCardVerifyConfig data;
}
