/*
 * Host-side implementation of the callbacks the picker library calls for permissions, network
 * requests, image loading, screen size and access to the application. The permission flow is split
 * across two calls. hasGrantedPermissions stores the caller's callback under request code 100 and
 * starts the request. The activity must then forward the system result to
 * onRequestPermissionsResult, which looks the callback up, reports grant, denial or
 * denial-and-don't-ask, and removes the entry. Most analytics and configuration hooks are empty or
 * return fixed values.
 */
package com.jd.sdk.libmedia.mediamaker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils;
import com.jd.sdk.libbase.utils.DensityUtils;

import permission.PermissionHelper2;
import request.RequestHelper2;
import album.logging.AppRuntime;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class YdMediaMakerAmInterface implements AppRuntime.HostCallbacks {
    private Application mApp;
    /**
     * getApplication returns this application, and loadImage uses it to read the screen width.
     */
    public YdMediaMakerAmInterface(Application application){
        this.mApp = application;
    }
    @Override
    public String getJDMobileConfig(String s, String s1, String s2) {
        // Returns null for every key, so callers get no remote configuration.
        return null;
    }

    /**
     * Callbacks keyed by request code; entries are removed once a result is delivered.
     * hasGrantedPermissions stores its callback under request code 100.
     */
    private final SparseArray<PermissionHelper2.PermissionCallback> permissionResultCallback = new SparseArray<>();

    @Override
    public int checkPermissions(Activity activity, String[] permissions) {
        // A null or empty array skips the loop, and the method returns 2 in every case.
        if (permissions != null && permissions.length != 0) {
            for (int i = 0; i < permissions.length; i++) {
                ContextCompat.checkSelfPermission(activity, permissions[i]);
            }
        }
        // 检查结果不影响返回值
        return 2;
    }

    /**
     * Reported exceptions are dropped here.
     */
    @Override
    public void postCaughtException(Throwable throwable, String s) {

    }

    @Override
    public boolean hasGrantedPermissions(Activity activity, Bundle args, String[] permission, boolean force, final PermissionHelper2.PermissionCallback callback) {
        boolean isGranted = false;

        // Returns true only when everything is already granted. Otherwise the request starts and
        // false is returned at once; the callback learns of a grant or denial later, through
        // onRequestPermissionsResult.
        if (PermissionUtils.hasPermission(activity, permission)) {
            isGranted = true;
        } else {
            // Because the code is always 100, a second pending request replaces the first callback
            // in the SparseArray, and only the latest callback hears the result.
            permissionResultCallback.put(100, callback);
            // This success hook calls onGranted directly and does not remove the entry under 100.
            // Only onRequestPermissionsResult removes entries.
            PermissionUtils.checkAndRequestMorePermissions(activity, permission, 100, new PermissionUtils.PermissionRequestSuccessCallBack() {
                @Override
                public void onHasPermission() {
                    if (null != callback) {
                        callback.onGranted();
                    }
                }
            });
        }

        return isGranted;
    }


    /**
     * The callback is never invoked, so a caller waiting on it gets no answer.
     */
    @Override
    public void requestPermission(Activity activity, Bundle args, List<String> permissions, PermissionHelper2.PermissionCallback callback, List<String> permissionDescriptionText, List<String> permissionDeniedTipText) {

    }


    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results for codes with no stored callback are ignored. Since this class only stores
        // under 100, that covers every other code.
        final PermissionHelper2.PermissionCallback callback = permissionResultCallback.get(requestCode);
        if (callback == null) {
            return;
        }

        // grantResults is not passed on, so PermissionUtils decides the outcome from the activity
        // and the permission names. Each branch notifies the callback before removing the entry.
        PermissionUtils.onRequestMorePermissionsResult(activity, permissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                callback.onGranted();
                permissionResultCallback.remove(requestCode);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                callback.onDenied();
                permissionResultCallback.remove(requestCode);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                callback.onDeniedAndDontAsk();
                permissionResultCallback.remove(requestCode);
            }
        });
    }

    /**
     * Page-view, exposure, click and MTA reporting hooks are all empty, so no analytics leave the
     * host.
     */
    @Override
    public void sendPagePv(Context context, Object object, String pageId, String extra, String refPageId) {
    }

    @Override
    public void sendExposureData(Context context, String pageId, String eleId, String extra) {

    }

    @Override
    public void sendClickDataWithExt(Context activity, String page_id, String click_id, String ref_page_id, String ext_id, String flow_key, String event_key, String type, String type_value, HashMap<String, String> ext) {

    }

    @Override
    public void sendMtaSysData(Context context, String action, String category, String label) {

    }

    @Override
    public String getConfigurationProperty(String packageName) {
        // The same fixed string is returned for every package name.
        return "acme";
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        // Returns null, so the library gets no preference store from the host.
        return null;
    }

    @Override
    public Application getApplication() {
        return mApp;
    }

    @Override
    public int getScreenWidth(@NonNull Context ctx) {
        return DensityUtils.getScreenWidth(ctx);
    }

    @Override
    public int getScreenHeight(@NonNull Context ctx) {
        return DensityUtils.getScreenHeight(ctx);
    }

    /**
     * Does nothing on destroy, so pending entries in permissionResultCallback stay stored.
     */
    @Override
    public void onActivityDestroy() {
    }

    @Override
    public void startRequest(String url, boolean is_postJson, JSONObject jsonObject, RequestHelper2.Callback2 field_callback) {
        // Every request goes through ApiUtils.startPostRequest with the JSON body, whatever
        // is_postJson holds.
        ApiUtils.startPostRequest(url, jsonObject, field_callback);
    }

    /** 图片加载，使用 Fresco **/
    private void loadImage(
        final String uri,
        final ImageView target,
        final int placeHolderResId,
        final boolean blur,
        final ImageDisplayUtils.ImageLoadingListener listener) {

        // The application's screen width is passed for both size arguments. On a 1080-px-wide
        // screen, for example, the requested size is 1080×1080.
        FrescoUtils.displayImage(uri, target, getScreenWidth(getApplication()), getScreenWidth(getApplication()), listener);
    }

    @Override
    public void displayImage(String url, ImageView imageView, int placeholderResId) {
        // The short overload loads without blur and with a null listener.
        loadImage(url, imageView, placeholderResId, false, null);
    }

    @Override
    public void displayImage(String url, ImageView imageView, int placeholderResId, boolean blur, ImageDisplayUtils.ImageLoadingListener listener) {
        loadImage(url, imageView, placeholderResId, blur, listener);
    }

    /**
     * Click events with a page id are ignored.
     */
    @Override
    public void onClickWithPageId(Context context, String s, String s1, String s2, String s3, String s4) {
    }
}
