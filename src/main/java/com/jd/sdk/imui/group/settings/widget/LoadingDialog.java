package com.jd.sdk.imui.group.settings.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.jd.sdk.imui.R;
import com.jd.sdk.libbase.log.LogUtils2;

/**
 * One shared loading dialog for the whole process. It is tied to the Context of the first show()
 * after a dismiss.
 */
public class LoadingDialog {

    private static final int MESSAGE_TIME_OUT = 1;
    private static final String TAG = "LoadingDialog";

    private static LoadingDialogInternal sDialog = null;

    // Main thread handler; dismisses the dialog when the timeout message arrives
    private static final Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_TIME_OUT) {
                LoadingDialog.dismiss();
            }
        }
    };

    private LoadingDialog() {
    }

    @MainThread
    public static void dismiss() {
        try {
            // Cancels a pending timeout and any show queued by the timed show(), so neither can
            // act after this dismissal.
            sHandler.removeCallbacksAndMessages(null);
            if (sDialog != null) {
                sDialog.dismiss();
                sDialog = null;
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
        }

    }

    @MainThread
    public static void show(Context context) {
        show(context, true);
    }

    @MainThread
    public static void show(Context context, boolean lightStatusBar) {
        // While the dialog is showing, later calls reuse it and ignore the context and
        // lightStatusBar they pass.
        if (sDialog == null || !sDialog.isShowing()) {
            sDialog = new LoadingDialogInternal(context, lightStatusBar);
        }
        try {
            if (!sDialog.isShowing()) {
                sDialog.show();
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
        }
    }

    @MainThread
    public static void show(Context context, boolean lightStatusBar ,long timeMs) {
        // The show is posted; a dismiss() called straight after removes it from the queue. Calling it
        // again adds another timeout without removing the earlier one, so the first timeout ends
        // the dialog.
        sHandler.post(() -> show(context, lightStatusBar));
        sHandler.sendEmptyMessageDelayed(MESSAGE_TIME_OUT, timeMs);
    }

    static class LoadingDialogInternal extends AppCompatDialog {
        private final boolean mLightStatusBar;
        LoadingDialogInternal(Context context, boolean lightStatusBar) {
            super(context, R.style.Theme_IMUI_LoadingDialog);
            // Back can close the dialog; touching outside cannot. A dialog closed by Back stays in
            // sDialog until the next show() replaces it.
            setCancelable(true);
            setCanceledOnTouchOutside(false);
            this.mLightStatusBar = lightStatusBar;

            setContentView(R.layout.imui_layout_loading_dialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Window window = getWindow();
            // Applied in onCreate, so the window already exists and the setting holds from the
            // first show.
            WindowUtil.immersive(window, mLightStatusBar);
        }
    }
}
