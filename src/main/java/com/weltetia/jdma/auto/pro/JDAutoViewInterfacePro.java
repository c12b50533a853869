/*
 * Offers static entry points for the root-view based tracker, each guarded by the auto exposure
 * switch. Only registerView passes work on, to the ViewEpTrackerPro singleton; the other boolean
 * methods just check the switch and their first argument.
 */
package com.weltetia.jdma.auto.pro;

import android.view.View;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;

import com.weltetia.jdma.bean.TrackableView;
import com.weltetia.jdma.config.SwitchConfig;

@Keep
public class JDAutoViewInterfacePro {
    public static void triggerUpdate() {
    }

    /**
     * container2 is never read, so false comes only from a disabled switch or a null container1.
     */
    public static boolean refreshView(View container1, View container2) {
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return false;
        }
        if (container1 == null) {
            return false;
        }

        return true;
    }

    /**
     * All three arguments must be non-null, because the tracker keys its state on the root view
     * and clears it when the owner stops.
     */
    public static boolean registerView(TrackableView view, View recyclerView, LifecycleOwner lifecycleOwner) {
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return false;
        }
        if (view == null) {
            return false;
        }
        if (recyclerView == null) {
            return false;
        }
        if (lifecycleOwner == null) {
            return false;
        }
        ViewEpTrackerPro.getInstance().registerView(view, recyclerView, lifecycleOwner);
        return true;
    }

    public static boolean triggerClick(View recyclerView) {
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return false;
        }
        if (recyclerView == null) {
            return false;
        }
        return true;
    }
}
