package com.jd.aips.verify.utils;

import android.graphics.Color;
import android.net.Uri;

import com.selroza.risk.identity.verify.IdentityVerifyTracker;

/**
 * Reads a link or a colour that the verification policy gives as text (key names the policy's
 * field): a link that is not http(s) reads as empty; a malformed colour throws, as
 * Color.parseColor does.
 */
public class FsJsonStringChangeUtil {

    public static String parseUrl(IdentityVerifyTracker tracker, String url, String key) {
        Uri uri = Uri.parse(url.trim());
        return uri.getScheme() != null && uri.getScheme().startsWith("http") ? uri.toString() : "";
    }

    public static int parseColor(IdentityVerifyTracker tracker, String colour, String key) {
        return Color.parseColor(colour);
    }
}
