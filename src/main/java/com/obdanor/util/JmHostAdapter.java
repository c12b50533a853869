/*
 * Adapts the host-callback interface from AppRuntime to this app's own helpers. Screen sizes come
 * from BaseInfoHelper and page views and clicks go to JdmaTracker. Permission checks and requests
 * go either to PermissionKit or to the PermissionHandler ability looked up in AbilityRegistry.
 * Images go to ImageLoader2 and requests go to ApiUtils. Several callbacks do nothing or return a
 * fixed value, so callers receive that value rather than real host data. The only state is the
 * Application passed to the constructor, which getApplication, isDebugMode and the image loader's
 * screen-width lookup read.
 */
package com.obdanor.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.util.BaseInfoHelper;
import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils;
import com.obdanor.ability.AbilityRegistry;
import com.obdanor.ability.ResultCallback;
import com.obdanor.ability.permission.PermissionHandler;
import com.obdanor.mediamaker.ApiUtils;
import com.obdanor.mediamaker.ImageLoader2;
import com.meltatix.permission.PermissionKit;
import album.logging.AppRuntime;
import permission.PermissionHelper2;
import request.RequestHelper2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * 宿主适配器实现
 */
public class JmHostAdapter implements AppRuntime.HostCallbacks {

    /**
     * Held for the adapter's lifetime; isDebugMode reads its ApplicationInfo flags, and loadImage
     * passes it to getScreenWidth.
     */
    private final Application application;

    public JmHostAdapter(Application application) {
        this.application = application;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public int getScreenWidth(@NonNull Context oContext) {
        // The context argument is ignored; the width comes from BaseInfoHelper, so every caller
        // gets the same value whatever context it passes.
        return BaseInfoHelper.getScreenWidth();
    }

    @Override
    public int getScreenHeight(@NonNull Context oContext) {
        return BaseInfoHelper.getScreenHeight();
    }

    @Override
    public String getConfigurationProperty(String key) {
        return "jingdong";
    }

    @Override
    public void sendPagePv(
            Context context, Object oActivity, String activityId, String pageId, String customParams
    ) {
        // Only context, pageId and activityId reach the tracker; oActivity and customParams are
        // dropped.
        JdmaTracker.sendPageViewData(context, pageId, activityId);
    }

    @Override
    public String getJDMobileConfig(String namespace, String fieldName, String defaultVal) {
        return "";
    }

    @Override
    public boolean hasGrantedPermissions(Activity activity, Bundle argsBundle, String[] permissions, boolean forceRequest, PermissionHelper2.PermissionCallback callback) {
        // PermissionKit needs a FragmentActivity, so any other activity reports not granted and
        // never triggers a request or a callback.
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        boolean hasPermissions = PermissionKit.hasPermissions(
                fragmentActivity,
                permissions
        );
        // A request is started only when the caller asks for one and the permissions are not
        // already held; when they are held, no callback fires and the caller relies on the true
        // return value.
        boolean requestPermissionsFlag = forceRequest && !hasPermissions;
        if (requestPermissionsFlag) {
            // The request runs asynchronously, so the value returned below is still the state
            // before the request; the outcome reaches the caller only through onGranted, onDenied
            // or onCancelled.
            PermissionKit.requestWithCallbacks(
                    fragmentActivity,
                    null,
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // The callback is optional, so each of the three outcomes is checked
                            // for null before being forwarded.
                            if (callback != null) {
                                callback.onGranted();
                            }
                            return null;
                        }
                    },
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (callback != null) {
                                callback.onDenied();
                            }
                            return null;
                        }
                    },
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (callback != null) {
                                callback.onCancelled();
                            }
                            return null;
                        }
                    },
                    permissions
            );
        }
        return hasPermissions;
    }

    @Override
    public int checkPermissions(Activity activity, String[] permissions) {
        // A null or empty permission list counts as fully granted (2), so callers asking about
        // nothing are not blocked.
        if (permissions == null) {
            return 2;
        }
        if (permissions.length == 0) {
            return 2;
        }
        PermissionHandler permissionHandler = AbilityRegistry.getAbility(JvmClassMappingKt.getKotlinClass(PermissionHandler.class));
        // Without a registered PermissionHandler, nothing can be verified, so the result is 0, the
        // same as none granted.
        if (permissionHandler == null) {
            return 0;
        }
        int hasGranted = 0;
        for (String permission : permissions) {
            // Each permission is checked on its own so partial grants can be counted; for example,
            // 3 permissions with 2 granted gives 1, with 3 granted gives 2, and with none gives 0.
            if (permissionHandler.hasPermissions(activity, new String[]{permission})) {
                hasGranted++;
            }
        }
        if (hasGranted == permissions.length) {
            return 2;
        } else if (hasGranted > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void requestPermission(
            Activity activity, Bundle argsBundle, List<String> permissions,
            PermissionHelper2.PermissionCallback callback,
            List<String> permissionTitles,
            List<String> permissionDesc
    ) {
        // Each early return here ends the call without invoking the callback, so a caller waiting
        // on it gets no answer when the handler is missing or the activity is not a
        // FragmentActivity.
        if (callback == null) {
            return;
        }
        PermissionHandler permissionHandler = AbilityRegistry.getAbility(JvmClassMappingKt.getKotlinClass(PermissionHandler.class));
        if (permissionHandler == null) {
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // The requested count is captured so the result map can be checked for a full answer, not
        // just for the absence of refusals.
        final int permissionTotal = permissions.size();
        permissionHandler.requestPermissions(
                (FragmentActivity) activity,
                toStringArray(permissionTitles),
                toStringArray(permissions),
                toStringArray(permissionDesc),
                true,
                new ResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onResult(boolean success, @Nullable Map<String, Boolean> value, @NonNull String errorMsg) {
                        // The success flag and errorMsg are not consulted; only the returned map
                        // decides the outcome.
                        if (value == null || value.size() == 0) {
                            callback.onDenied();
                        } else {
                            // Granted requires one entry per requested permission and no false
                            // entry; for example, 2 requested with a map of {A: true} has size 1,
                            // so onDenied fires.
                            if (permissionTotal == value.size() && !value.containsValue(false)) {
                                callback.onGranted();
                            } else {
                                callback.onDenied();
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void sendClickDataWithExt(Context context, String activityId, String pageId, String mtaCustomEventCls, String oAppTrackKey, String oMtaStringValue, String mtaValue, String orderId, String oMtaCustomIntValue, HashMap<String, String> reportDataMap) {

    }

    @Override
    public void trackEvent(String s, HashMap<String, String> hashMap) {

    }

    @Override
    public boolean isDebugMode() {
        // Reads the debuggable flag from the installed application's info, so it follows the build
        // type, not a runtime setting.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onClickWithPageId(Context context, String pageId, String activityId, String mtaCustomEventCls, String oAppTrackKey, String oMtaStringValue) {
        // activityId is accepted but not forwarded to the tracker.
        JdmaTracker.sendClick(context, pageId, mtaCustomEventCls, oMtaStringValue, oAppTrackKey, null);
    }

    @Override
    public void sendExposureData(Context context, String pageId, String activityId, String oAppTrackKey) {

    }

    @Override
    public boolean isAppInForeground(Context context) {
        return false;
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return null;
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void postCaughtException(Throwable caught, String key) {

    }

    /**
     * Null and empty lists both give a new zero-length array, so callers always get a non-null
     * array; otherwise the elements are copied in order.
     */
    private String[] toStringArray(List<String> arrayList) {
        if (arrayList == null) {
            return new String[0];
        }
        if (arrayList.size() == 0) {
            return new String[0];
        }
        String[] array = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            array[i] = arrayList.get(i);
        }
        return array;
    }

    @Override
    public void sendMtaSysData(Context mContext, String appId, String idWithKey, String appFullName) {

    }

    @Override
    public void displayImage(String uri, ImageView imageView, int drawableResId) {
        // Both displayImage overloads route through loadImage; this one passes no blur and no
        // listener.
        loadImage(uri, imageView, drawableResId, false, null);
    }

    @Override
    public void displayImage(String uri, ImageView imageView, int drawableResId, boolean blur, ImageDisplayUtils.ImageLoadingListener imageLoadingListener) {
        loadImage(uri, imageView, drawableResId, blur, imageLoadingListener);
    }

    private void loadImage(String uri, ImageView imageView, int drawableResId, boolean blur, ImageDisplayUtils.ImageLoadingListener imageLoadingListener) {
        // Gives ImageLoader2 the screen width from getScreenWidth for both size arguments, plus
        // the uri, view and listener.
        ImageLoader2.loadImage(uri, imageView, getScreenWidth(getApplication()), getScreenWidth(getApplication()), imageLoadingListener);
    }

    @Override
    public void startRequest(String pageFunctionId, boolean needLogin, JSONObject params, RequestHelper2.Callback2 callback) {
        // Only "musicList" with a non-null callback uses the dedicated fetch; a "musicList" call
        // without a callback falls through to the generic POST.
        if ("musicList".equals(pageFunctionId) && null != callback) {
            ApiUtils.fetchMusicList(pageFunctionId, params, callback);
        } else {
            ApiUtils.postRequest(pageFunctionId, params, callback, false);
        }
    }


}
