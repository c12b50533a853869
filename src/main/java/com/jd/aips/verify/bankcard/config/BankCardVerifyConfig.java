package com.jd.aips.verify.bankcard.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/** The bank card scan's config as the config service answers it. */
public class BankCardVerifyConfig implements Serializable {
    static final long serialVersionUID = 1L;

    public String allInOneVersion;

    public Map<String, String> extra;

    public ConfigGroupMap configGroupMap;

    public static class ConfigGroupMap implements Serializable {
        static final long serialVersionUID = 1L;

        @SerializedName("bankcard_sdk")
        public BankcardSdk bankcardSdk;

        @SerializedName("bankcard_algo_sdk")
        public BankcardAlgoSdk bankcardAlgoSdk;
    }
}
