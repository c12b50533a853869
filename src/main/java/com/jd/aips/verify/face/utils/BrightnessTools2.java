/*
 * Sets the activity window's brightness to full and later puts back the value it had before.
 * increaseBrightness saves the window's previous screenBrightness in an instance field and
 * resetBrightness writes it back, so both must run on the same instance, increase first. If reset
 * runs with nothing saved, it applies BRIGHTNESS_OVERRIDE_NONE, which hands brightness back to the
 * system setting.
 */
package com.jd.aips.verify.face.utils;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.jd.aips.tools.log.Logger;

@Keep
public class BrightnessTools2 implements BrightnessToolsService {

    private float originalBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

    @Override
    public boolean increaseBrightness(Activity activity) {
        try {
            WindowManager.LayoutParams windowManager = activity.getWindow().getAttributes();
            // A second increase call saves 1.0 here, so a later reset keeps full brightness.
            originalBrightness = windowManager.screenBrightness;
            Logger.d("original screen brightness: %f", originalBrightness);
            windowManager.screenBrightness = 1.0f;
            // The new value reaches the window only once the params are written back with
            // setAttributes.
            activity.getWindow().setAttributes(windowManager);
        } catch (Exception e) {
            Logger.w(e, "failed to increase brightness!");
            return false;
        }
        return true;
    }

    @Override
    public void resetBrightness(Activity activity) {
        try {
            WindowManager.LayoutParams windowManager = activity.getWindow().getAttributes();
            Logger.d("original screen brightness: %f", originalBrightness);
            windowManager.screenBrightness = originalBrightness;
            activity.getWindow().setAttributes(windowManager);
        } catch (Exception e) {
            Logger.w(e, "failed to reset brightness!");
        }
    }
}
