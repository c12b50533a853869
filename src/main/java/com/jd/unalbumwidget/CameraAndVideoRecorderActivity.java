package com.jd.unalbumwidget;

import androidx.fragment.app.FragmentActivity;

/**
 * A screen that hosts the camera page (CameraAndVideoRecorderFragment) alone. The page hands its result back
 * through such a host; the album (SelectMediaActivity) is the host that the app has.
 */
public abstract class CameraAndVideoRecorderActivity extends FragmentActivity {
}
