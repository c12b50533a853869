/*
 * A dialog that remembers the Activity behind its Context and stays hidden once that Activity has
 * been collected or is finishing. Each constructor resolves the Activity and registers the dialog
 * with ActivityDismissCallbacks. show() checks the weak reference before calling the superclass.
 * If showing throws off the main thread, the call is retried once through a post to the main
 * looper.
 */
package com.branorio.sdk.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import java.lang.ref.WeakReference;

import jdpay.sdk.support.ActivityDismissCallbacks;
import jdpay.sdk.support.CancelListenerWrapper;
import jdpay.sdk.support.ContextUtils;
import jdpay.sdk.support.Dismissible;
import jdpay.sdk.support.DismissListenerProxy;
import jdpay.sdk.support.ShowListenerProxy;

/**
 * 通用 Dialog，绑定调起上下文对应的 Activity
 */
public class JPDialog extends AppCompatDialog implements Dismissible {
    /**
     * Held weakly so the dialog does not keep the Activity alive. It stays null when the Context
     * has no Activity behind it, and then show() skips the Activity check entirely.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Bound to the main Looper at construction, so a retried show() runs on the main thread
     * whichever thread built the dialog.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public JPDialog(@NonNull Context context) {
        this(context,0);
    }

    public JPDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        bindActivity(context);
    }

    public JPDialog(@NonNull final Context context, final boolean cancelable,
                    @Nullable final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        bindActivity(context);
    }

    // 绑定 Activity
    private void bindActivity(Context context) {
        // A Context with no Activity behind it leaves the dialog unregistered and unchecked at
        // show time.
        Activity activity = ContextUtils.getActivity(context);
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
            ActivityDismissCallbacks.register(activity, this);
        }
    }

    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        // The caller's listener reaches the superclass only in wrapped form; the dismiss and show
        // setters below do the same.
        super.setOnCancelListener(CancelListenerWrapper.wrap(listener));
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(DismissListenerProxy.wrap(listener));
    }

    @Override
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        super.setOnShowListener(ShowListenerProxy.wrap(listener));
    }

    @Override
    public void show() {
        // A collected or finishing Activity makes show() return silently, with no listener or
        // callback fired.
        if (activityRef != null) {// 无效的 Activity 取消调起弹窗
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        try {
            super.show();
        } catch (Exception e) {// 调起失败时在主线程重试
            e.printStackTrace();
            // On the main thread a failure is only printed. Off it, the retry posts back to the
            // main thread, where a second failure is printed and not retried again.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        show();
                    }
                });
            }
        } catch (Throwable throwable) {
            // Throwables that are not Exceptions are printed and never retried.
            throwable.printStackTrace();
        }
    }
}
