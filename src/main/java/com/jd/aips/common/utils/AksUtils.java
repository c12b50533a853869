package com.jd.aips.common.utils;

import android.content.Context;

import com.fenrelin.fcsdk.FsEngine;

/**
 * The SDK's encryption of a picture for upload, as Base64: the face engine's.
 */
public final class AksUtils {

    public static String encryptAndBase64(Context context, byte[] data) {
        return data == null ? "" : FsEngine.getInstance().encryptFaceDataAndToBase64(data, context);
    }
}
