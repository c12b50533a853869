package com.jd.lib.unification.album.utils;

import android.text.TextUtils;

/**
 * The album's media types: a type that starts with "video" is a video; a recorded or edited video's
 * type is taken from its file's extension.
 */
public class PictureMimeType {
    public static final String IMAGE_TYPE = "image/jpeg";

    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video");
    }

    public static String createVideoType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "video/mp4";
        }
        String lower = path.toLowerCase();
        if (lower.endsWith(".3gp")) {
            return "video/3gp";
        } else if (lower.endsWith(".avi")) {
            return "video/avi";
        } else if (lower.endsWith(".mov")) {
            return "video/quicktime";
        }
        return "video/mp4";
    }
}
