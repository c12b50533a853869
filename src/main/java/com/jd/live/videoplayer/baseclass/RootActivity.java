package com.jd.live.videoplayer.baseclass;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Base of the live module's player screens: the window set-up (title bar, full screen), the
 * paused state, toasts and text sizes scaled from the 750 px wide design.
 */
public class RootActivity extends Activity {

    private static final float DESIGN_WIDTH = 750f;

    protected Activity activity;
    protected boolean fullScreen;
    protected boolean paused;

    /** Must run before setContentView. */
    protected void setTitleBarVisible(boolean visible) {
        if (!visible) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /** The landscape screens' set-up: title bar as asked, full screen. */
    protected void setupScreen(boolean titleBarVisible) {
        setTitleBarVisible(titleBarVisible);
        fullScreen = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public float getScaledSize(Context context, int designSize) {
        return designSize * context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }

    public float scaleSize(Context context, int designSize) {
        return getScaledSize(context, designSize);
    }

    protected String getLogTag() {
        return getClass().getSimpleName();
    }
}
