/*
 * Serves the "system" JS API module, answering four synchronous queries with Bundles of device,
 * app, system-setting and permission data. handleMethodSync picks a branch by event name. Each
 * branch first sets errorcode to "1" and then fills its fields inside a try, so a failure partway
 * through still returns the keys already written. Event names it does not match go to the
 * superclass.
 */
package com.weltetia.manto.system;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.weltetia.Manto;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.core.AppContextHolder;
import com.weltetia.manto.core.MantoAppCore;
import com.weltetia.manto.core.PkgCacheManager;
import com.weltetia.manto.compat.AbiUtils;
import com.weltetia.manto.compat.DeviceInfo2;
import com.weltetia.manto.compat.FoldScreenUtils;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.parcel.DeepModeManager;
import com.weltetia.manto.utils.MantoPermission;
import com.weltetia.manto.utils.MantoUtils;

import java.util.List;

import org.json.JSONObject;

public class SystemApiModule extends AbstractMantoModule {
    @Override
    public String getModuleName() {
        return "system";
    }

    /**
     * Returns an empty Bundle for every event; none of its arguments are read.
     */
    @Override
    public Bundle initData(String event, MantoCore core, JSONObject data) {
        return new Bundle();
    }

    /**
     * Registers the four event names that handleMethodSync answers; each is registered with the
     * same second argument, 3.
     */
    @Override
    protected void injectJsApiMethod(List<JsApiMethod> methods) {
        methods.add(new JsApiMethod("getDeviceInfo", 3));
        methods.add(new JsApiMethod("getAppBaseInfo", 3));
        methods.add(new JsApiMethod("getSystemSetting", 3));
        methods.add(new JsApiMethod("getAppAuthorizeSetting", 3));
    }

    /**
     * Branches are compared with TextUtils.equals, so a null event matches none of them and falls
     * through to super.
     */
    @Override
    public Bundle handleMethodSync(String event, MantoCore core, Bundle data) {
        if (TextUtils.equals(event, "getDeviceInfo")) {
            Bundle ret = new Bundle();
            // Put before the try so the key is present even when every lookup below fails.
            ret.putString("errorcode", "1");

            try {
                Context context = Manto.getAppContext();

                String arch = AbiUtils.getAbi(context);
                ret.putString("abi", arch);
                ret.putString("deviceAbi", Build.CPU_ABI);
                ret.putString("brand", DeviceInfo2.getBrand());
                ret.putString("model", DeviceInfo2.getModel());
                ret.putString("system", "Android " + DeviceInfo2.getOsVersion());
                ret.putString("platform", "android");
                ret.putString("cpuType", DeviceInfo2.getCpuType());
                ret.putString("memorySize", String.valueOf(MantoUtils.getTotalMemory(context)));
                ret.putBoolean("isFoldScreen", FoldScreenUtils.isFoldScreen());
                // A null core throws here; the Throwable is caught, and the keys from abi through
                // isFoldScreen remain in the result.
                ret.putBoolean("isInFoldSplitMode", FoldScreenUtils.isInSplitMode(core.getActivity()));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return ret;

        } else if (TextUtils.equals(event, "getAppBaseInfo")) {
            Bundle ret = new Bundle();
            ret.putString("errorcode", "1");

            try {

                // env and version are packed into a JSON object that travels as one string under
                // "host", not as nested Bundle keys.
                String partner = PkgCacheManager.getInstance().getString("partner");
                String version = PkgCacheManager.getInstance().getString("versionCode");
                JSONObject host = new JSONObject();
                host.put("env", partner);
                host.put("version", version);
                ret.putString("host", host.toString());
                // The language is fixed and is not read from the device locale.
                ret.putString("language", "zh_CN");
                ret.putString("version", PkgCacheManager.getInstance().getString("versionName"));

                // Only mode 0 gives "light"; every other mode value gives "dark".
                int mode = DeepModeManager.getInstance().getMode();
                ret.putString("theme", mode == 0 ? "light" : "dark");
                // The cast requires core to be a MantoAppCore; any other type throws
                // ClassCastException, which is caught, leaving enableDebug absent.
                ret.putBoolean("enableDebug", ((MantoAppCore) core).getLatestRuntime().config.enableDebug);


            } catch (Throwable e) {
                e.printStackTrace();
            }

            return ret;

        } else if (TextUtils.equals(event, "getSystemSetting")) {
            Bundle ret = new Bundle();
            ret.putString("errorcode", "1");
            try {
                LocationManager lm = (LocationManager) AppContextHolder.getContext().getSystemService(Context.LOCATION_SERVICE);
                // Location counts as enabled when either provider is on, so GPS off with network
                // on still reports true. A null LocationManager throws, so no keys after errorcode
                // are written.
                boolean gpsProviderEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean networkProviderEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                ret.putBoolean("locationEnabled", (gpsProviderEnabled || networkProviderEnabled));

                WifiManager manager = (WifiManager) Manto.getAppContext().getSystemService(Context.WIFI_SERVICE);
                // A missing WifiManager reports Wi-Fi as disabled instead of throwing.
                boolean enabled = (manager != null) && manager.isWifiEnabled();
                ret.putBoolean("wifiEnabled", enabled);

                Configuration cfg = Manto.getAppContext().getResources().getConfiguration();
                String deviceOrientation = "portrait";
                // Only ORIENTATION_LANDSCAPE gives "landscape"; undefined or square orientations
                // fall back to "portrait".
                if (cfg != null && Configuration.ORIENTATION_LANDSCAPE == cfg.orientation) {
                    deviceOrientation = "landscape";
                }
                ret.putString("deviceOrientation", deviceOrientation);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return ret;

        } else if (TextUtils.equals(event, "getAppAuthorizeSetting")) {
            Bundle ret = new Bundle();
            ret.putString("errorcode", "1");
            try {
                // Each granted permission gives "authorized", otherwise "denied".
                boolean allowCamera = MantoPermission.hasPermission(Manifest.permission.CAMERA);
                ret.putString("cameraAuthorized", allowCamera ? "authorized" : "denied");

                // Location access is judged only by the coarse-location permission.
                boolean allowLocation = MantoPermission.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                ret.putString("locationAuthorized", allowLocation ? "authorized" : "denied");

                boolean allowMicrophone = MantoPermission.hasPermission(Manifest.permission.RECORD_AUDIO);
                ret.putString("microphoneAuthorized", allowMicrophone ? "authorized" : "denied");

                boolean enabledNotify = NotificationManagerCompat.from(Manto.getAppContext()).areNotificationsEnabled();
                ret.putString("notificationAuthorized", enabledNotify ? "authorized" : "denied");
                // These remaining keys are fixed strings and are not queried from the system.
                ret.putString("phoneCalendarAuthorized", "denied");
                ret.putString("albumAuthorized", "<Undefined>");
                ret.putString("bluetoothAuthorized", "<Undefined>");
                ret.putString("locationReducedAccuracy", "<Undefined>");
                ret.putString("notificationAlertAuthorized", "<Undefined>");
                ret.putString("notificationBadgeAuthorized", "<Undefined>");
                ret.putString("notificationSoundAuthorized", "<Undefined>");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return ret;

        }
        // Events not matched above keep whatever result the base module returns.
        return super.handleMethodSync(event, core, data);
    }

}
