/*
 * Gates work on network availability and shows a no-network toast. tryRun runs one of its two
 * runnables synchronously on the caller's thread. showNoInternetDialog posts the toast to the main
 * looper, so it can be called from any thread.
 */
package com.selroza.risk.identity.verify.network;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.selroza.risk.identity.face.dialog.JdcnToast;

/**
 * This class is a utility which is manage network
 */
public class NetworkDog {

    /**
     * @param context
     * @param onNoNetwork 无网络的时候
     * @param onNetwork   可以使用网络
     */
    public static void tryRun(Activity context, Runnable onNoNetwork, Runnable onNetwork) {
        // NetworkUtil decides availability, and the chosen runnable must not be null because it is
        // run directly.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            onNoNetwork.run();
        } else {
            onNetwork.run();
        }
    }


    /**
     * 显示网络异常的提示
     *
     * @param activity
     */
    public static void showNoInternetDialog(final Activity activity) {
        // A null or finishing activity gets no toast.
        if (activity != null && !activity.isFinishing()) {
            // A Handler on the main looper makes sure the toast is created on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    showNoInternetToastImpl(activity);
                }
            });
        } else if (Build.VERSION.SDK_INT >= 17 && activity != null && activity.isDestroyed()) {
        }
    }

    private static void showNoInternetToastImpl(Activity activity) {
        JdcnToast.makeText(activity, "网络开小差,请稍后再试",
                0).show();
    }
}
