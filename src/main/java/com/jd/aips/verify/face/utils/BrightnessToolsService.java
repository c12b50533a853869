package com.jd.aips.verify.face.utils;

import android.app.Activity;

/** Lights a face check's window up to full brightness and puts it back. */
public interface BrightnessToolsService {
    boolean increaseBrightness(Activity activity);

    void resetBrightness(Activity activity);
}
