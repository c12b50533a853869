/*
 * Releases a forced screen orientation once the device is physically turned to match it. An
 * OrientationEventListener sorts sensor angles into four rotations. Using the public portraitMode
 * and landscapeMode flags, it returns the host activity to full-sensor rotation and stops
 * listening. enableListener starts it again.
 */
package com.ixvono.listener;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

public class OrientationLockHelper {
    private RotationHost host;
    private OrientationEventListener orientationListener;
    /**
     * While true, reaching landscape does not release; reaching portrait clears it. landscapeMode
     * works the same with roles swapped.
     */
    public boolean portraitMode = false;
    public boolean landscapeMode = false;


    /**
     * host must be non-null here, since its activity is read to build the listener.
     */
    public OrientationLockHelper(RotationHost host) {
        this.host = host;
        orientationListener = new OrientationEventListener(this.host.getActivity()) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (host == null) {

                    return;
                }
                // -1 is the value OrientationEventListener reports when no angle is known, as when
                // the device lies flat.
                if (orientation == -1) {

                    return;
                }
                int rotation = 0;
                // Only angles within ten degrees of a right angle count, ends excluded: 85 maps to
                // 90, while 45 or exactly 80 is ignored.
                if (orientation > 350 || orientation < 10) { //0度
                    rotation = 0;
                } else if (orientation > 80 && orientation < 100) { //90度
                    rotation = 90;
                } else if (orientation > 170 && orientation < 190) { //180度
                    rotation = 180;
                } else if (orientation > 260 && orientation < 280) {//270度
                    rotation = 270;
                } else {

                    return;
                }

                new StringBuilder().append("rotation:").append(rotation);
                boolean isPor = (rotation == 0 || rotation == 180) ? true : false;
                boolean isLand = (rotation == 90 || rotation == 270) ? true : false;
                Activity activity = host.getActivity();
                if (isPor) {
                    portraitMode = false;
                    // Example: with landscapeMode true, a portrait reading keeps the lock; turning
                    // to landscape then clears landscapeMode and, portraitMode being false,
                    // releases it.
                    if (!landscapeMode) {
                        // The listener disables itself after releasing, so a new lock needs
                        // enableListener.
                        this.disable();
                        if (activity != null)
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    }
                } else if (isLand) {
                    landscapeMode = false;
                    if (!portraitMode) {
                        this.disable();
                        if (activity != null)
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    }
                }
            }
        };
    }

    public void disableListener() {

        if (null != orientationListener) {
            orientationListener.disable();
        }
    }

    public void enableListener() {

        if (null != orientationListener) {
            orientationListener.enable();
        }
    }

}
