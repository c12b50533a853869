package com.jd.aips.verify.idcard.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.jd.aips.common.utils.AksUtils;

import com.jd.aips.detect.idcard.bean.IdCardResult;
import com.jd.aips.detect.idcard.bean.SdkConfig;

import java.io.ByteArrayOutputStream;

/**
 * The ID card check's pictures.
 */
public final class IdCardImageUtils {

    /** The card's picture as a JPEG; null when there is none. */
    public static byte[] convertCropJpeg(Bitmap bitmap, int width, int height, IdCardResult result, SdkConfig config) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? out.toByteArray() : null;
    }

    /** A picture for the risk service: its kind and the SDK's name and version, then the encrypted picture. */
    public static String buildRiskImageData(Context context, String kind, byte[] image, String sdk, String sdkVersion) {
        return kind + ":" + sdk + ":" + sdkVersion + ":" + AksUtils.encryptAndBase64(context, image);
    }
}
