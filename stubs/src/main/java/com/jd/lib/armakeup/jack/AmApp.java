package com.jd.lib.armakeup.jack;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import com.jd.lib.armakeup.jack.permission.AmPermissionHelper;
import com.jd.lib.armakeup.jack.ui.AmDialogFactory;

/**
 * Stand-in for the AR make-up SDK's host hook (its core, the "jack" package, is not in the tree and
 * not served): keeps the host's {@link AmInterface}, which the workbench's ArMakeupLauncher hands in
 * before it opens an AR page.
 */
public class AmApp {
    private static AmInterface app;

    public static void setApp(AmInterface amInterface) {
        app = amInterface;
    }

    /** The host's hooks, or null before the host has handed them in. */
    public static AmInterface getApp() {
        return app;
    }

    public static Application getApplication() {
        return app == null ? null : app.getApplication();
    }

    /** What the SDK asks of its host app (the members ArMakeupLauncher implements). */
    public interface AmInterface {
        AmDialogFactory.AmDialog createDialogWithStyle1(Context context, CharSequence content, String btnText) throws IllegalArgumentException;

        AmDialogFactory.AmDialog createDialogWithStyle2(Context context, CharSequence content, String leftText, String rightText) throws IllegalArgumentException;

        Application getApplication();

        void showToastInCenter(Context context, int type, String msg, int duration);

        void getCookie(OnCookieListener listener);

        boolean hasGrantedPermissions(Activity activity, Bundle bundle, String[] permissions, String[] descriptions, boolean showDialog, AmPermissionHelper.AbstractPermissionResultCallBack callBack);

        boolean isNetworkAvailable();

        boolean isWifi();

        void startScanQRCode();

        void logd(String tag, String msg);

        void loge(String tag, String msg);

        void displayImage(Context context, String url, ImageView imageView, int res, boolean isCircle);

        SharedPreferences getSharedPreferences();

        void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    }
}
