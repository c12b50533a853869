/*
 * Offers static click and exposure tracking entry points, and every method that returns a boolean
 * first reads the auto exposure switch from SwitchConfig and returns false when it is off. The
 * Native variants take a plain View and a container id, compare the event name with CLICK and
 * EXPOSURE, and forward the call to ClickTracker or ExposureTracker. The other variants only
 * validate their input. Once its checks pass, every boolean method returns true, even for event
 * names that match neither constant.
 */
package com.weltetia.jdma.auto;

import android.view.View;

import androidx.annotation.Keep;

import com.weltetia.jdma.bean.TrackEvent;
import com.weltetia.jdma.bean.TrackableView;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.tracking.ClickTracker;
import com.weltetia.jdma.tracking.ExposureTracker;

@Keep
public class JDAutoViewInterface {
    /**
     * These names are compared with equals, so the match is case-sensitive and a null name matches
     * neither constant.
     */
    public static final String CLICK = "click";
    public static final String EXPOSURE = "exposure";

    public static void triggerUpdate() {

    }

    public static void triggerUpdateNative() {
    }


    /**
     * Returns false when the switch is off or the container is null, and true otherwise; the event
     * name does not change the result.
     */
    public static boolean refreshView(TrackableView container, String eventName) {
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return false;
        }
        if (container == null) {
            return false;
        }
        if (CLICK.equals(eventName)) {
            return true;
        }
        if (EXPOSURE.equals(eventName)) {
            return true;
        }
        return true;
    }

    /**
     * CLICK goes to ClickTracker.trackClick and EXPOSURE goes to ExposureTracker.trackExposure,
     * both with the container id. Any other name, including null, reaches no tracker but still
     * returns true.
     */
    public static boolean refreshViewNative(int containerId, View container, String eventName) {
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return false;
        }
        if (container == null) {
            return false;
        }
        if (CLICK.equals(eventName)) {
            ClickTracker.getInstance().trackClick(containerId, container);
            return true;
        } else if (EXPOSURE.equals(eventName)) {
            ExposureTracker.getInstance().trackExposure(containerId, container);
            return true;
        }
        return true;
    }

    public static boolean registerView(TrackableView container, String eventName) {
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return false;
        }
        if (container == null) {
            return false;
        }
        if (CLICK.equals(eventName)) {

            return true;
        }
        if (EXPOSURE.equals(eventName)) {
            return true;
        }
        return true;
    }

    /**
     * Calls recordClick or recordExposure on the matching tracker. An unknown name records nothing
     * and still returns true, so the result cannot reveal a bad event name.
     */
    public static boolean registerViewNative(int containerId, View container, String eventName) {
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return false;
        }
        if (container == null) {
            return false;
        }
        if (CLICK.equals(eventName)) {
            ClickTracker.getInstance().recordClick(containerId, container);
            return true;
        } else if (EXPOSURE.equals(eventName)) {
            ExposureTracker.getInstance().recordExposure(containerId, container);
            return true;
        }
        return true;
    }

    public static boolean triggerClick(TrackEvent eventItem) {
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return false;
        }
        if (eventItem == null) {
            return false;
        }
        return true;
    }

    /**
     * Passes a non-null event straight to ClickTracker.onEvent without reading its fields or event
     * name.
     */
    public static boolean triggerClickNative(TrackEvent eventItem) {
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return false;
        }
        if (eventItem == null) {
            return false;
        }
        ClickTracker.getInstance().onEvent(eventItem);
        return true;
    }

    /**
     * Only the switch is checked here, since the arguments are identifiers and nothing is
     * dereferenced.
     */
    public static boolean unRegisterView(String libName, int viewId, String eventName) {
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return false;
        }
        if (CLICK.equals(eventName)) {
            return true;
        }
        if (EXPOSURE.equals(eventName)) {
            return true;
        }
        return true;
    }


    /**
     * Calls untrackClick or untrackExposure with the same id and view pair that was used when
     * recording; an unmatched name returns true without calling a tracker.
     */
    public static boolean unRegisterViewNative(int viewId, View container, String eventName) {
        boolean isEnable = SwitchConfig.getInstance().isAutoTNExposureEnable();
        if (!isEnable) {
            return false;
        }
        if (container == null) {
            return false;
        }
        if (CLICK.equals(eventName)) {
            ClickTracker.getInstance().untrackClick(viewId, container);
            return true;
        } else if (EXPOSURE.equals(eventName)) {
            ExposureTracker.getInstance().untrackExposure(viewId, container);
            return true;
        }
        return true;
    }

}
