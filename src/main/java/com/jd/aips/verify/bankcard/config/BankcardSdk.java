package com.jd.aips.verify.bankcard.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The bank card scan's settings of the service's config ("bankcard_sdk"): the detection timeout in
 * seconds, how many retries, the privacy statement under the scan area and the camera API to use.
 */
public class BankcardSdk implements Serializable {
    static final long serialVersionUID = 1L;

    public Config config;

    public static class Config implements Serializable {
        static final long serialVersionUID = 1L;

        @SerializedName("sdk_bankcard_detection_timeout")
        public int sdkBankcardDetectionTimeout = 15;

        @SerializedName("sdk_bankcard_retry_count")
        public int sdkBankcardRetryCount = 3;

        @SerializedName("bankcard_privacy_statement")
        public String bankcardPrivacyStatement;

        @SerializedName("camera_api_strategy")
        public int cameraApiStrategy = 1;
    }
}
