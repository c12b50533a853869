/*
 * Answers the mini-program SDK's permission checks and requests by delegating to PermissionKit.
 * Checks use the application context. Requests need a FragmentActivity and otherwise return
 * without calling back. Single requests go through requestWithRationale, and multiple requests go
 * through a PermissionKit builder. In both paths, a grant maps to onGranted and every refusal
 * outcome, including the builder's never-ask-again case, maps to onDenied.
 */
package com.jd.jmminiprogram.impl;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.weltetia.manto.sdk.api.IPermission;
import com.obdanor.app.JmAppProxy;
import com.meltatix.permission.PermissionKit;

import java.util.List;

/**
 * 权限判断
 */
public class MiniPermission implements IPermission {

    /**
     * 请求单个权限
     *
     * @param activity     页面
     * @param callBack     回调
     * @param moduleString 页面利用范围描述
     * @param permissions  权限
     */
    private void requestSinglePermission(Activity activity, PermissionCallBack callBack, String moduleString,
                                         String... permissions) {
        // A plain Activity gets no request and the callback is never invoked, so a caller waiting
        // on it gets no answer.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // The three lambdas handle the granted outcome and then two refusal outcomes, and both
        // refusals are reported as onDenied. Each lambda returns null because the callback type it
        // implements has a return value.
        PermissionKit.requestWithRationale((FragmentActivity) activity,
                moduleString,
                () -> {
                    // A null callback is tolerated; the outcome is then simply dropped.
                    if (callBack != null) {
                        callBack.onGranted();
                    }
                    return null;
                },
                () -> {
                    if (callBack != null) {
                        callBack.onDenied();
                    }
                    return null;
                },
                () -> {
                    if(callBack != null){
                        callBack.onDenied();
                    }
                    return null;
                },
                false,
                permissions);
    }


    /**
     * 请求多个权限
     *
     * @param activity          页面
     * @param callBack          回调
     * @param permissions       权限
     * @param permissionNameArr 权限名称 单复数与权限对应
     * @param moduleStringArr   权限使用场景  单复数与权限对应
     */
    private void requestMultiplePermissions(Activity activity, PermissionCallBack callBack,
                                            List<String> permissions, List<String> permissionNameArr,
                                            List<String> moduleStringArr) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // Any exception while building or starting the request is printed and swallowed, and the
        // callback is then not invoked. This includes a NullPointerException from a null list. The
        // name and rationale lists are passed alongside the permissions and are meant to match
        // them by position.
        try {
            new PermissionKit((FragmentActivity) activity)
                    .setSkipRationale(true)
                    .withPermissionNames(permissionNameArr.toArray(new String[]{}))
                    .setRationales(moduleStringArr.toArray(new String[]{}))
                    .withPermissionGrantedCallback(() -> {
                        if (callBack != null) {
                            callBack.onGranted();
                        }
                        return null;
                    })
                    .withPermissionDeniedCallback(() -> {
                        if (callBack != null) {
                            callBack.onDenied();
                        }
                        return null;
                    })
                    .withNeverAskAgainCallback(() -> {
                        if(callBack != null){
                            callBack.onDenied();
                        }
                        return null;
                    })
                    .start(permissions.toArray(new String[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否拥有权限
     */
    @Override
    public boolean hasPermission(String string) {
        // Uses the application context, so the answer does not depend on any activity being alive.
        return PermissionKit.hasPermissions(JmAppProxy.mInstance.getApplication(),string);
    }

    /**
     * 是否拥有权限
     */
    @Override
    public boolean hasPermissions(String[] strings) {
        // The whole array goes to PermissionKit in one call, which decides the combined result.
        return PermissionKit.hasPermissions(JmAppProxy.mInstance.getApplication(), strings);
    }

    /**
     * 申请单个权限
     *
     * @param activity    页面
     * @param permission  权限
     * @param moduleString  权限使用场景
     * @param permissionCallBack 权限回调接口
     */
    @Override
    public void requestPermission(Activity activity, String permission,
                                  String title,
                                  String moduleString,
                                  PermissionCallBack permissionCallBack) {

        requestSinglePermission(activity,
                permissionCallBack,
                moduleString,
                permission
        );
    }

    /**
     * 申请多个权限
     *
     * @param activity          页面
     * @param permissionArr     权限名称
     * @param permissionNameArr 权限名称
     * @param moduleStringArr 页面利用范围描述
     * @param permissionCallBack 权限回调接口
     */
    @Override
    public void requestPermissions(Activity activity, List<String> permissionArr,
                                   List<String> permissionNameArr,
                                   List<String> moduleStringArr,
                                   PermissionCallBack permissionCallBack) {
        requestMultiplePermissions(activity,
                permissionCallBack,
                permissionArr,
                permissionNameArr,
                moduleStringArr);
    }

    /**
     * 返回APP信息
     */
    @Override
    public String getAppNameAsPrefix() {
        try {
            Application application = JmAppProxy.mInstance.getApplication();
            // Reads the string resource id of the app label from this package's own PackageInfo
            // and resolves it through the application's resources, so the name follows the current
            // locale. If the package lookup throws NameNotFoundException, the stack trace is
            // printed and "" is returned.
            int labelRes = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).applicationInfo.labelRes;
            return application.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 是否有单独的定位权限申请弹窗 false 标识 未实现
     */
    @Override
    public boolean hasLocationPermissionWithScene(String s, String s1) {
        return false;
    }


    /**
     * 未处理
     */
    @Override
    public void requestLocationPermissionWithScene(Activity activity,
                                                   PermissionCallBack permissionCallBack, String s, String s1, String s2) {
    }


    /**
     * 未处理
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           @NonNull String[] strings,
                                           @NonNull int[] ints) {
    }


}
