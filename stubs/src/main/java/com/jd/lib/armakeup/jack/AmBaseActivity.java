package com.jd.lib.armakeup.jack;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.jd.lib.armakeup.jack.ui.AmToast;
import com.jd.lib.armakeup.jack.utils.AmNetUtils;

/**
 * Stand-in for the AR make-up SDK's base screen (not served). Its subclasses set the flags before
 * super.onCreate: a portrait screen, a transparent status bar, a toast when the host has no network;
 * status-bar tinting and page-view tracking are the SDK's own and do nothing here.
 */
public class AmBaseActivity extends AppCompatActivity {
    protected boolean statusBarTintEnable = true;
    protected boolean statusBarTransparentEnable = false;
    protected boolean needCheckNet = true;
    protected boolean needSetOrientation = true;
    protected boolean isUseBasePV = true;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread, after what is queued there. */
    public void post(Runnable task) {
        handler.post(task);
    }

    /** Runs the task on the main thread after the delay (ms). */
    public void post(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needSetOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (statusBarTransparentEnable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (needCheckNet && AmApp.getApp() != null && !AmNetUtils.isNetworkAvailable()) {
            AmToast.showToastInCenter(this, 1, "网络不可用", 0);
        }
    }
}
