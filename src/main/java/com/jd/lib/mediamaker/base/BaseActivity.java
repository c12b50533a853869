package com.jd.lib.mediamaker.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

/**
 * Base of the media screens. With immersiveEnabled (the default) the page draws under a
 * transparent status bar; sendEvent hands an album event (see EventMapUtils) to the host's
 * callback, when one is set.
 */
public class BaseActivity extends AppCompatActivity {

    public interface EventCallback {
        void onEvent(Map<String, Object> event);
    }

    public static EventCallback eventCallback;

    public boolean immersiveEnabled = true;
    /** Dark status bar text (for light pages); set before onCreate. */
    public boolean statusBarDarkFont;
    /** Portrait only (not on 8.0, which refuses it for some pages); a page clears it before onCreate to choose itself. */
    public boolean orientationLocked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (orientationLocked && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        if (immersiveEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (statusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(0);
        }
    }

    public void sendEvent(Map<String, Object> event) {
        if (event != null && eventCallback != null) {
            eventCallback.onEvent(event);
        }
    }
}
