/*
 * Shows toasts through ToastUtils2 and builds "code:message" text. Whenever the message is null or
 * empty, the ttm_net_error string takes its place.
 */
package com.ixvono.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jd.jmworkstation.jmview.ToastUtils2;
import com.ixvono.R;

public class ToastHelper {

    public static void showActivityToast(Activity activity, String message) {
        if (TextUtils.isEmpty(message)) {
            message = activity.getString(R.string.ttm_net_error);
        }
        ToastUtils2.show(activity, message);
    }

    public static void showToast(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.ttm_net_error);
        }
        ToastUtils2.show(context, message);
    }

    public static String formatWithCode(Context context, int code, String message) {
        // For example, code 500 with an empty message gives "500:" followed by the net-error text.
        return code + ":" + (TextUtils.isEmpty(message) ? context.getString(R.string.ttm_net_error) : message);
    }
}
