package com.jd.lib.unification.album.utils;

/**
 * Which videos the album leaves out: those it can't play (not mp4, 3gp or mov).
 */
public class PictureMimeTypeUtil {

    public static boolean filterVideo(String path) {
        String lower = path == null ? "" : path.toLowerCase();
        return !(lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mov"));
    }
}
