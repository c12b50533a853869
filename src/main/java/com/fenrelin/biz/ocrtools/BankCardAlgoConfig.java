package com.fenrelin.biz.ocrtools;

import android.os.Bundle;

import com.talbeno.bankcard.sdk.JDTBankCardDetectConfig;

/**
 * The detector's thresholds before the server's config overrides them: the engine's default
 * detect config, under the keys that the scanner screen reads.
 */
public class BankCardAlgoConfig {

    public static Bundle originConfig() {
        JDTBankCardDetectConfig config = JDTBankCardDetectConfig.configTypeDefault();
        Bundle bundle = new Bundle();
        bundle.putFloat("thCard", config.thCard);
        bundle.putFloat("thDistance", config.thDistance);
        bundle.putFloat("thBlur", config.thBlur);
        bundle.putFloat("thBroken", config.thBroken);
        bundle.putInt("frameNum", config.frameNum);
        bundle.putFloat("thRotateAngle", config.thRotateAngle);
        bundle.putFloat("thTiltAngle", config.thTiltAngle);
        bundle.putFloat("boundCX", config.boundCX);
        bundle.putFloat("boundCY", config.boundCY);
        bundle.putFloat("boundW", config.boundW);
        bundle.putFloat("boundH", config.boundH);
        bundle.putInt("flagLog", config.flagLog);
        bundle.putInt("flagRotate", config.flagRotate);
        return bundle;
    }
}
