/*
 * Opens the AR makeup screens by activity class name and supplies the AR library with host
 * services through ArAppInterface. Both launch methods install a fresh ArAppInterface into AmApp
 * before they start the activity, so the library can find its host callbacks once its screen runs.
 * ArAppInterface maps the AmInterface calls onto the app's dialogs, toasts, login cookies,
 * permission requests, network checks, QR scanning, logging, image loading and preferences.
 * DialogWrapper adapts PromptDialog2 to the library's dialog type.
 */
package com.jd.jm.workbench.other;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jd.jmworkstation.helper.DialogStyleFactory;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.view.PromptDialog2;
import com.jd.lib.armakeup.jack.AmApp;
import com.jd.lib.armakeup.jack.OnCookieListener;
import com.jd.lib.armakeup.jack.permission.AmPermissionHelper;
import com.jd.lib.armakeup.jack.ui.AmDialogFactory;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.app.JmAppProxy;
import com.obdanor.process.cookie.newCookie.ThorCookieManager;
import com.obdanor.scan.ScanUtil;
import com.meltatix.account.AccountHelper;
import com.meltatix.application.AppActivityManager;
import com.meltatix.permission.PermissionKit;
import com.meltatix.utils.NetworkUtils;
import com.meltatix.utils.PreferenceUtils;

import app.callback2.CallbackBase;
import logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ArMakeupLauncher {

    public static void startArHome(Context context) {
        // Installed before startActivity so the AR activity can reach host services; each call
        // replaces any earlier interface.
        AmApp.setApp(new ArAppInterface(JmAppProxy.mInstance.getApplication()));
        Intent intent = new Intent().setClassName(context, "com.jd.lib.armakeup.ArMakeupStartActivity");
        // A non-Activity context, such as the application, has no task of its own, so Android
        // requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The home launch is tracked after the start; startArMakeup sends no event.
        JdmaTracker.sendEvent(context, "EVENT_AR_HOME");
    }

    public static void startArMakeup(Context context, String arUrl) {
        AmApp.setApp(new ArAppInterface(JmAppProxy.mInstance.getApplication()));
        Intent intent = new Intent().setClassName(context, "com.jd.lib.armakeup.ArMakeupActivity");
        // The AR url travels in the "param" extra.
        intent.putExtra("param", arUrl);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Forwards every AmDialog call to the wrapped PromptDialog2, which it holds for its lifetime.
     */
    private static class DialogWrapper implements AmDialogFactory.AmDialog {

        private DialogWrapper(PromptDialog2 dialog) {
            this.dialog = dialog;
        }

        private PromptDialog2 dialog;

        @Override
        public void dismiss() {
            dialog.dismiss();
        }

        @Override
        public void setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
        }

        @Override
        public void setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
        }

        @Override
        public void setOnLeftButtonClickListener(View.OnClickListener listener) {
            // The left listener goes to both the negative and the neutral button, so it fires on
            // whichever of those the dialog displays.
            dialog.setNegativeListener(listener);
            dialog.setNeutralListener(listener);
        }

        @Override
        public void setOnRightButtonClickListener(View.OnClickListener listener) {
            dialog.setPositiveListener(listener);
        }

        @Override
        public void show() {
            dialog.show();
        }

    }

    /**
     * Host-side implementation of AmApp.AmInterface, bound to the application passed in by the
     * launcher; the network checks use that application context, not the caller's.
     */
    private static class ArAppInterface implements AmApp.AmInterface {

        private final static String TAG = "ARAPP_TAG";

        private Application application;

        private ArAppInterface(Application application) {
            this.application = application;
        }


        @Override
        public AmDialogFactory.AmDialog createDialogWithStyle1(Context context, CharSequence content, String btnText) throws IllegalArgumentException {
            // content.toString() is called directly, so content must be non-null; style 1 is the
            // single-button dialog and style 2 below is the two-button one.
            PromptDialog2 dialog = DialogStyleFactory.getInstance().createSingleButtonDialog(context, content.toString(), btnText);
            return new DialogWrapper(dialog);
        }

        @Override
        public AmDialogFactory.AmDialog createDialogWithStyle2(Context context, CharSequence content, String leftText, String rightText) throws IllegalArgumentException {
            PromptDialog2 dialog = DialogStyleFactory.getInstance().createTwoButtonDialog(context, content.toString(), leftText, rightText);
            return new DialogWrapper(dialog);
        }

        @Override
        public Application getApplication() {
            return application;
        }

        @Override
        public void showToastInCenter(Context context, int type, String msg, int duration) {
            // Null or empty messages are dropped. The type and duration arguments are not used,
            // and ToastUtils2.showToast decides how the message is shown.
            if (TextUtils.isEmpty(msg))
                return;
            ToastUtils2.showToast(context, msg);
        }

        @Override
        public void getCookie(final OnCookieListener listener) {
            // With no listener nothing is fetched. Cookies are requested for the logged-in pin; a
            // failure reports null, and a success reports the second string of onSuccess3 as the
            // cookie.
            if (listener != null) {
                String pin = AccountHelper.getLoginHelper().getPin();
                ThorCookieManager.INSTANCE.getCookies(pin, new CallbackBase() {
                    @Override
                    public void onFailure(int i, @Nullable String s) {
                        listener.onCompleted(null);
                    }

                    @Override
                    public void onSuccess3(@NonNull String s, @NonNull String cookie) {

                        listener.onCompleted(cookie);
                    }

                }, false);
            }
        }
        @Override
        public boolean hasGrantedPermissions(final Activity activity, final Bundle bundle, String[] permissions, String[] descriptions, boolean showDialog, final AmPermissionHelper.AbstractPermissionResultCallBack callBack) {


            // Permissions that are already granted return true at once, with no dialog and no
            // callback.
            boolean isGranted = PermissionKit.hasPermissions(activity, permissions);
            if(isGranted){
                return  true;
            }
            // Only a FragmentActivity can show the rationale request; otherwise, or when
            // showDialog is false, nothing is requested and false is returned.
            if (showDialog && activity instanceof FragmentActivity) {
                FragmentActivity activity1 = (FragmentActivity) activity;
                // isInitiative defaults to true when the bundle lacks the key; only the first
                // description is shown, and none when descriptions is null or empty.
                boolean isInitiative = bundle.getBoolean("isInitiative", true);
                String description = descriptions != null && descriptions.length > 0 ? descriptions[0] : null;
                // PermissionKit calls back through three functions: the first maps to onGranted
                // and the other two both map to onDenied, each skipped when callBack is null.
                PermissionKit.requestWithRationale(
                        activity1,
                        description,
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                if (callBack != null) {
                                    callBack.onGranted();
                                }
                                return null;
                            }
                        },
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                if (callBack != null) {
                                    callBack.onDenied();
                                }
                                return null;
                            }
                        },
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                if (callBack != null) {
                                    callBack.onDenied();
                                }
                                return null;
                            }
                        },
                        isInitiative,
                        permissions
                );
            }

            // This line is reached only when the permissions were not yet granted, so it returns
            // false; the request's outcome arrives later through callBack.
            return isGranted;
        }

        @Override
        public boolean isNetworkAvailable() {
            return NetworkUtils.isAnyNetworkConnected(application);
        }

        @Override
        public boolean isWifi() {
            return NetworkUtils.isWifiConnected(application);
        }

        @Override
        public void startScanQRCode() {
            try {
                // Scanning opens from the current top activity with an empty bundle and request
                // code 0. With no top activity nothing opens, and any exception is printed.
                Activity topActivity = AppActivityManager.getInstance().getTopActivity();
                if (topActivity != null)
                    ScanUtil.openScanPage(topActivity, new Bundle(), 0);
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }

        @Override
        public void logd(String tag, String msg) {
            Logger2.logDebug(tag, msg);
        }

        @Override
        public void loge(String tag, String msg) {
            Logger2.logError(tag, msg);
        }

        @Override
        public void displayImage(Context context, String url, ImageView imageView, int res, boolean isCircle) {
            // The res drawable serves as both placeholder and error image;
            // DiskCacheStrategy.RESOURCE caches only the decoded, transformed image, not the
            // original download.
            RequestOptions options = new RequestOptions()
                    .placeholder(res)
                    .error(res)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // isCircle picks a circular crop; otherwise the image is center-cropped.
            if(isCircle) {
                Glide.with(context).load(url).apply(options.circleCrop()).into(imageView);
            }else{
                Glide.with(context).load(url).apply(options.centerCrop()).into(imageView);
            }
        }

        @Override
        public SharedPreferences getSharedPreferences() {
            // The library's preferences are the host's client preferences from PreferenceUtils.
            return PreferenceUtils.getClientPrefs();
        }

        @Override
        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

        }


    }

}
