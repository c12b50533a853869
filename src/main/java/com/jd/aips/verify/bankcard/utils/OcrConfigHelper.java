package com.jd.aips.verify.bankcard.utils;

import com.jd.aips.verify.bankcard.config.BankCardVerifyConfig;
import com.jd.aips.verify.bankcard.config.BankcardAlgoSdk;
import com.talbeno.bankcard.core.bean.OcrConfig;

/**
 * The detector's config for a scan: the service's thresholds (bankcard_algo_sdk) and the card frame's bounds in
 * the preview, centred, as wide and high as the mask shows it (scale of mask to preview; axes swapped when the
 * preview is shown turned).
 */
public final class OcrConfigHelper {
    private OcrConfigHelper() {
    }

    public static OcrConfig buildOcrConfig(BankCardVerifyConfig verifyConfig, float scaleX, float scaleY, boolean swapAxes, boolean log) {
        OcrConfig ocrConfig = new OcrConfig();
        BankcardAlgoSdk.Config config = verifyConfig.configGroupMap.bankcardAlgoSdk.config;
        ocrConfig.thCard = config.bankcardThCard;
        ocrConfig.thDistance = config.bankcardThDistance;
        ocrConfig.thBlur = config.bankcardThBlur;
        ocrConfig.thBroken = config.bankcardThBroken;
        ocrConfig.frameNum = config.bankcardFrameNum;
        ocrConfig.thRotateAngle = config.bankcardThRotateAngle;
        ocrConfig.thTiltAngle = config.bankcardThTiltAngle;
        ocrConfig.boundCX = 0.5f;
        ocrConfig.boundCY = 0.5f;
        ocrConfig.boundW = Math.min(1f, swapAxes ? scaleY : scaleX);
        ocrConfig.boundH = Math.min(1f, swapAxes ? scaleX : scaleY);
        ocrConfig.flagLog = log ? 1 : 0;
        ocrConfig.flagRotate = swapAxes ? 1 : 0;
        return ocrConfig;
    }
}
