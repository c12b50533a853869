package com.jd.aips.verify.bankcard.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The card detector's thresholds of the service's config ("bankcard_algo_sdk"); a threshold the
 * service leaves out keeps the detector's default.
 */
public class BankcardAlgoSdk implements Serializable {
    static final long serialVersionUID = 1L;

    public Config config;

    public static class Config implements Serializable {
        static final long serialVersionUID = 1L;

        @SerializedName("bankcard_thCard")
        public float bankcardThCard = 0.85f;

        @SerializedName("bankcard_thDistance")
        public float bankcardThDistance = 0.5f;

        @SerializedName("bankcard_thBlur")
        public float bankcardThBlur = 0.85f;

        @SerializedName("bankcard_thBroken")
        public float bankcardThBroken = 0.8f;

        @SerializedName("bankcard_frameNum")
        public int bankcardFrameNum = 10;

        @SerializedName("bankcard_thRotateAngle")
        public float bankcardThRotateAngle = 8f;

        @SerializedName("bankcard_thTiltAngle")
        public float bankcardThTiltAngle = 35f;
    }
}
