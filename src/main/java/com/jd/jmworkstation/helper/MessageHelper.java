package com.jd.jmworkstation.helper;

import android.content.Context;
import android.text.TextUtils;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.utils.ToastUtil;

/**
 * The forum pages' messages of a failed request (absent from the tree, written with the members
 * they call): the text that a log line names, and a toast of the reason (the plain load error when
 * the answer gives none).
 */
public final class MessageHelper {

    private MessageHelper() {
    }

    /** "reason (code)", the reason being the load error when the answer gives none. */
    public static String buildErrorMessage(Context context, int code, String desc) {
        return (TextUtils.isEmpty(desc) ? context.getString(R.string.right_load_failed) : desc) + " (" + code + ")";
    }

    public static void showToast(Context context, String desc) {
        ToastUtil.show(context, TextUtils.isEmpty(desc) ? context.getString(R.string.right_load_failed) : desc);
    }
}
