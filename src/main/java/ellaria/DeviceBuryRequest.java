/*
 * Extends BuryRequest with device details that are always added and, when NutTabColors supplies a
 * context, app details read through PinSelectListener. These parameters are added in the
 * constructor, so they come before anything a caller adds later.
 */
package ellaria;

import android.content.Context;
import android.os.Build;

public class DeviceBuryRequest extends BuryRequest {

    public static final String DEFAULT_URL = "https://collector.example/event/newWrite";

    public DeviceBuryRequest() {
        this(DEFAULT_URL);
    }

    public DeviceBuryRequest(String url) {
        super(url);
        addParam("os", "Android");
        addParam("osVersion", Build.VERSION.RELEASE);
        addParam("deviceName", Build.MODEL);
        addParam("rootState", DeviceStateChecker.getRootState());
        addParam("proxyState", DeviceStateChecker.getProxyState());
        Context context = NutTabColors.getContext();
        // Without a context the request keeps only the device parameters. appName and appVersion
        // then stay null.
        if (context == null) {
            return;
        }
        setAppName(PinSelectListener.getAppName(context));
        setAppVersion(PinSelectListener.getAppVersion(context));
        addParam("appBuild", PinSelectListener.getAppBuild(context));
    }
}
