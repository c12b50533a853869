/*
 * Copies caller-facing settings into the core bean types field by field, always returning a new
 * object.
 */
package com.talbeno.bankcard.sdk;

import com.talbeno.bankcard.core.bean.OcrConfig;
import com.talbeno.bankcard.core.bean.SdkConfig;

class ParseUtils {

    protected static OcrConfig parseOcrConfig(JDTBankCardDetectConfig config) {
        // Copies all fourteen fields of the detect config, while cardType and imageType keep
        // OcrConfig's defaults.
        OcrConfig ocrConfig = new OcrConfig();

        ocrConfig.thCard = config.thCard;
        ocrConfig.thDistance = config.thDistance;
        ocrConfig.thBlur = config.thBlur;
        ocrConfig.thBroken = config.thBroken;
        ocrConfig.frameNum = config.frameNum;
        ocrConfig.thCropPadding = config.thCropPadding;
        ocrConfig.thRotateAngle = config.thRotateAngle;
        ocrConfig.thTiltAngle = config.thTiltAngle;
        ocrConfig.boundCX = config.boundCX;
        ocrConfig.boundCY = config.boundCY;
        ocrConfig.boundW = config.boundW;
        ocrConfig.boundH = config.boundH;
        ocrConfig.flagLog = config.flagLog;
        ocrConfig.flagRotate = config.flagRotate;

        return ocrConfig;
    }

    protected static SdkConfig parseSdkConfig(JDTBankCardConfig config) {
        SdkConfig sdkConfig = new SdkConfig();

        // A null config yields an SdkConfig with the default imageCompress of 1.0f, so a caller
        // may pass null as sdkConfig to setSDKConfig.
        if (config != null) {
            sdkConfig.imageCompress = config.imageCompress;
        }

        return sdkConfig;
    }

}
