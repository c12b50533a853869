/*
 * Static front end that shows and cancels toasts through ToastFacade.INSTANCE, using the
 * Application from AppContext as the context. The text, string-resource, drawable and custom-view
 * variants each build their content and hand it to a single facade call. Every method catches any
 * exception and logs only its message under TAG, so a failed toast never reaches the caller;
 * methods that need the application return without showing anything when it is null.
 */
package com.jd.sdk.imcore.utils;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.toast.ToastFacade;
import com.jd.sdk.libbase.toast.ToastParams;

import app.context.AppContext;

public class ToastUtils {

    /**
     * Log tag shared by every catch block in this class.
     */
    private static final String TAG = "ToastUtils";

    /**
     * 取消显示
     */
    public static void cancel() {
        try {
            ToastFacade.INSTANCE.cancel();
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }

    }

    public static void showFailure(CharSequence sequence) {
        try {
            Application context = AppContext.getApplication();
            // With no application there is no context to show with, so the call is dropped
            // silently rather than failing.
            if (context == null) return;
            ToastFacade.INSTANCE.showFailure(context, sequence);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }
    }

    public static void showSuccess(CharSequence sequence) {
        try {
            Application context = AppContext.getApplication();
            if (context == null) return;
            ToastFacade.INSTANCE.showSuccess(context, sequence);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }
    }


    public static void showToast(CharSequence sequence) {
        try {
            if (AppContext.getApplication() == null) return;
            ToastFacade.INSTANCE.show(AppContext.getApplication(), sequence);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }
    }

    public static void showToast(CharSequence sequence, int duration) {
        try {
            if (AppContext.getApplication() == null) return;
            // Text with an explicit duration goes through the drawable variant with a null
            // drawable, since that is the facade call used here that accepts a duration.
            ToastFacade.INSTANCE.showWithDrawable(AppContext.getApplication(), sequence, null, duration);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }
    }

    public static void showToast(int resd, Object... obj) {
        try {
            Application context = AppContext.getApplication();
            if (context == null) return;
            // The args are formatted into the resource string; a bad id or a mismatched format
            // throws, and the failure appears only in the log.
            String result = context.getApplicationContext().getResources().getString(resd, obj);
            ToastFacade.INSTANCE.show(AppContext.getApplication(), result);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }
    }

    public static void showToast(String str) {
        // Unlike the CharSequence overload, null or empty text is ignored before any facade call;
        // a String argument selects this overload.
        if (TextUtils.isEmpty(str)) return;
        try {
            if (AppContext.getApplication() == null) return;
            ToastFacade.INSTANCE.show(AppContext.getApplication(), str);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }
    }

    public static void showToast(int resid) {
        try {
            Application context = AppContext.getApplication();
            if (context == null) return;
            String result = context.getApplicationContext().getResources().getString(resid);
            ToastFacade.INSTANCE.show(AppContext.getApplication(), result);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }
    }

    public static void showViewToast(View view, int gravity, int x, int y, int delay) {
        try {
            // A custom-view toast needs no application context, so there is no null check; the
            // delay argument is passed through as the toast duration.
            ToastParams params = new ToastParams();
            params.setView(view);
            params.setGravity(gravity);
            params.setXOffset(x);
            params.setYOffset(y);
            params.setDuration(delay);
            ToastFacade.INSTANCE.showWithParams(params);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }
    }

    public static void showToastAsSquare(@DrawableRes int drawableId, CharSequence text) {
        try {
            Application context = AppContext.getApplication();
            if (context == null) return;
            // getDrawable throws for an unknown id, which the catch turns into a log entry and no
            // toast; otherwise the drawable is shown with the text, and 0 is passed as the
            // duration.
            Drawable drawable = context.getDrawable(drawableId);
            ToastFacade.INSTANCE.showWithDrawable(AppContext.getApplication(),  text, drawable, 0);
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
        }
    }
}
