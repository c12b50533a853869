/*
 * Runs an Android runtime permission request through a builder: with(host) creates the helper,
 * setters choose the permissions, request code, targets and dialog texts, and request() starts the
 * flow. handleRequest reports success at once below API 23, when nothing is requested or when
 * nothing is denied. Otherwise it may first show an explanation dialog, then asks a headless
 * PermissionsFragment, attached to the host's activity under tag "PermissionHelper", to request
 * only the denied permissions. The fragment calls onRequestPermissionsResult, which reports
 * success or shows a dialog that leads to the app settings. Outcomes reach only the objects passed
 * to setTargets, through reflection on methods annotated with PermissionSuccess or PermissionFail
 * for the same request code.
 */
package com.jd.sdk.libbase.utils.permission.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import app.permission.PermissionUtils;
import com.jd.sdk.libbase.R;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionFail;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionSuccess;
import com.jd.sdk.imui.utils.permission.core.PermissionCallback;
import com.jd.sdk.imui.utils.permission.fragement.PermissionsFragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper2 implements PermissionCallback {

    private static final String TAG = "PermissionHelper";
    /**
     * 宿主
     */
    private Object host;
    /**
     * 目标
     */
    private List<Object> targets;
    /**
     * 自定义message
     */
    private String customMessage = null;
    /**
     * 是否提示工具性质的Rationale的提示
     */
    private boolean showRationale;
    /**
     * Rationale的提示
     */
    private String rationale;
    /**
     * 待申请的权限
     */
    private String[] permissions;

    /**
     * 请求码
     */
    private int requestCode;
    /**
     * 权限管理Fragment
     */
    private PermissionsFragment fragment;

    private PermissionHelper2(@NonNull Object host) {
        this.targets = new ArrayList<>();

        this.host = host;
    }

    public static PermissionHelper2 with(@NonNull Activity host) {
        return new PermissionHelper2(host);
    }

    public static PermissionHelper2 with(@NonNull Fragment host) {
        return new PermissionHelper2(host);
    }

    /**
     * A separate name is needed because an overload of with taking an androidx Fragment would be
     * ambiguous for a null argument.
     */
    public static PermissionHelper2 with2(@NonNull androidx.fragment.app.Fragment host) {
        return new PermissionHelper2(host);
    }

    private boolean hasTargets() {
        return targets != null && targets.size() > 0;
    }

    private void ensureHostSupported() {
        if (!(host instanceof Activity) && !(host instanceof androidx.fragment.app.Fragment) && !(host instanceof android.app.Fragment)) {
            throw new IllegalArgumentException(host.getClass().getName() + " is not supported");
        }
    }

    /**
     * A null method, meaning no matching annotated method was found, is skipped; setAccessible
     * lets private methods run. The method is invoked with no arguments, and any exception,
     * including one thrown inside the target, is printed and swallowed.
     */
    private void invokeMethod(Object host, Method method) {
        if (method != null) {
            try {
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                method.invoke(host);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the method on the target's runtime class, for the given annotation type and request
     * code.
     */
    private <A extends Annotation> void dispatchAnnotated(Object host, int requestCode, Class<A> annotation) {
        Class<?> temp = host.getClass();
        Method method = PermissionUtils.findAnnotatedMethod(temp, annotation, requestCode);
        invokeMethod(host, method);
    }

    /**
     * Calls the matching method on each target, in the order passed to setTargets.
     */
    private void dispatchSuccess(int requestCode) {
        if (hasTargets()) {
            for (Object target : targets) {
                dispatchAnnotated(target, requestCode, PermissionSuccess.class);
            }
        }
    }

    private void dispatchFail(int requestCode) {
        if (hasTargets()) {
            for (Object target : targets) {
                dispatchAnnotated(target, requestCode, PermissionFail.class);
            }
        }
    }

    /**
     * Looks the fragment up in the platform FragmentManager of the activity, even when the host is
     * an androidx Fragment.
     */
    private PermissionsFragment findFragment(Activity activity) {
        return (PermissionsFragment) activity.getFragmentManager().findFragmentByTag("PermissionHelper");
    }

    /**
     * Reuses the fragment under tag "PermissionHelper" when one exists, and points its callback at
     * this helper each time, so results reach the helper that made the latest request.
     */
    private PermissionsFragment ensureFragment() {
        Activity activity = PermissionUtils.getActivity2(host);
        // 获取权限请求fragment
        fragment = findFragment(activity);

        // 为空就新建一个权限申请的fragment
        boolean isNewInstance = fragment == null;
        if (isNewInstance) {
            fragment = new PermissionsFragment();
            fragment.setCallback(this);
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .add(fragment, "PermissionHelper")
                    .commitAllowingStateLoss();
            // Runs the add right away, so the fragment is attached before requestPermissions or
            // shouldShowRequestPermissionRationale is called on it.
            fragmentManager.executePendingTransactions();
        }
        fragment.setCallback(this);
        return fragment;
    }

    private String resolveMessage() {
        if (TextUtils.isEmpty(customMessage)) {
            customMessage = PermissionUtils.getActivity2(host).getString(R.string.permission_tip);
        }
        return customMessage;
    }

    /**
     * Static check that ignores any helper state; an empty array returns true. Each permission
     * fails the check when its app op is in ignored mode or when it is not granted.
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String[] permissions) {
        // 权限申请是从Android M系统版本才有的
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        // 遍历申请的权限组，有一项权限没有通过，就需要进行权限申请
        for (String permission : permissions) {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            // 某些设备可能不包含匹配的app ops,直接跳过
            if (TextUtils.isEmpty(op)) continue;
            // 是否已禁止该权限
            int result = AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName());
            // noteProxyOp returns the op's mode and also records a use of the op for this package.
            if (result == AppOpsManagerCompat.MODE_IGNORED) return false;
            // 是否通过权限申请
            boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) return false;
        }

        return true;
    }

    /**
     * Replaces any earlier targets; a null array keeps them, and a call with no arguments leaves
     * an empty list. Arrays.asList gives a fixed-size list backed by the array.
     */
    public PermissionHelper2 setTargets(Object... host) {
        if (host != null) {
            targets = Arrays.asList(host);
        }
        return this;
    }

    /**
     * Below API 23 it returns without any callback; the request goes through the fragment, so the
     * result comes back to the fragment's callback, which is this helper.
     */
    private void requestPermissionsNow(@NonNull String[] permissions, int requestCode) {
        if (!PermissionUtils.isMarshmallow()) {
            return;
        }

        ensureHostSupported();
        ensureFragment();
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * For example, if CAMERA and RECORD_AUDIO are requested and only RECORD_AUDIO is denied, every
     * path below asks the system for RECORD_AUDIO alone.
     */
    private void handleRequest(int requestCode, String[] permissions) {
        // 没有查询到权限
        if (!PermissionUtils.isMarshmallow() || permissions == null || permissions.length == 0) {
            dispatchSuccess(requestCode);
            return;
        }

        Activity activity = PermissionUtils.getActivity2(host);

        // 判断是否有权限被拒绝
        final List<String> deniedPermissions = PermissionUtils.getDeniedPermissions(activity, permissions);
        if (deniedPermissions.size() <= 0) {
            dispatchSuccess(requestCode);
            return;
        }

        boolean shouldShowRationale = false;
        // Checks every requested permission, not only the denied ones; once one returns true, the
        // short-circuit stops further calls to shouldShowRationale.
        for (String denyPermission : permissions) {
            if (shouldShowRationale || shouldShowRationale(denyPermission)) {
                shouldShowRationale = true;
            }
        }

        // When the system wants an explanation, the message dialog shows first; its cancel button
        // dispatches failure and its confirm button makes the request.
        if (shouldShowRationale) {
            showPermissionDialog(requestCode, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissionsNow(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                }
            });
        } else if (showRationale) {
            // The caller's rationale dialog; cancelling it dispatches nothing to the targets.
            showRationaleDialog(rationale, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissionsNow(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                }
            });
        } else {
            requestPermissionsNow(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }
    }

    /**
     * Null or empty text is ignored, so the default resource message is used.
     */
    public PermissionHelper2 setCustomMessage(String customMessage) {
        if (!TextUtils.isEmpty(customMessage)) {
            this.customMessage = customMessage;
        }
        return this;
    }

    public PermissionHelper2 setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Uses the values set so far and may be called again; a later call overwrites the fragment's
     * callback with this helper.
     */
    public void request() {
        handleRequest(requestCode, permissions);
    }

    /**
     * As a side effect, it creates and attaches the permissions fragment when it is missing.
     */
    private boolean shouldShowRationale(String permission) {
        if (!PermissionUtils.isMarshmallow()) {
            return false;
        }
        ensureHostSupported();
        ensureFragment();
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    public PermissionHelper2 setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionHelper2 setShowRationale(boolean showRationale) {
        this.showRationale = showRationale;
        return this;
    }

    public PermissionHelper2 setRationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    /**
     * Entry point used by the fragment when the system returns the request result.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        handleResult(requestCode, permissions, grantResults);
    }

    private void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        // 按申请的权限进行遍历，判断是否有申请权限被拒绝
        List<String> denyPermissions = new ArrayList<>();
        // An empty result, as for an interrupted request, counts as a failure.
        if (grantResults == null || grantResults.length == 0) {
            dispatchFail(requestCode);
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // Assumes permissions and grantResults are parallel arrays of the same length.
                denyPermissions.add(permissions[i]);
            }
        }

        if (denyPermissions.size() > 0) {
            // One denial leads to the settings dialog instead of a direct failure; failure is
            // dispatched only if the user presses cancel there.
            showSettingsDialog(requestCode);
        } else {
            dispatchSuccess(requestCode);
        }
    }

    /**
     * Not cancelable, so the user must press one of the two buttons, and each one leads to failure
     * or to the request.
     */
    private void showPermissionDialog(final int requestCode, final DialogInterface.OnClickListener doClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PermissionUtils.getActivity2(host), android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle(PermissionUtils.getActivity2(host).getString(R.string.permission_tip_title));
        builder.setMessage(resolveMessage());
        builder.setNegativeButton(PermissionUtils.getActivity2(host).getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dispatchFail(requestCode);
            }
        });
        builder.setPositiveButton(PermissionUtils.getActivity2(host).getString(R.string.enter), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (doClickListener != null) {
                    doClickListener.onClick(dialog, which);
                }
            }
        });

        builder.setCancelable(false);
        builder.show();
    }

    private void showSettingsDialog(final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PermissionUtils.getActivity2(host), android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle(PermissionUtils.getActivity2(host).getString(R.string.permission_tip_title));
        builder.setMessage(PermissionUtils.getActivity2(host).getString(R.string.permission_setting_msg));
        builder.setNegativeButton(PermissionUtils.getActivity2(host).getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dispatchFail(requestCode);
            }
        });
        builder.setPositiveButton(PermissionUtils.getActivity2(host).getString(R.string.enter), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Stays cancelable, with no cancel listener, so dismissing it ends the flow without a
     * callback.
     */
    private void showRationaleDialog(String rationale, DialogInterface.OnClickListener doClickListener) {
        new AlertDialog.Builder(PermissionUtils.getActivity2(host), android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle(PermissionUtils.getActivity2(host).getString(R.string.permission_tip_title))
                .setMessage(rationale)
                .setPositiveButton(PermissionUtils.getActivity2(host).getString(R.string.enter), doClickListener)
                .setNegativeButton(PermissionUtils.getActivity2(host).getString(R.string.cancel), null)
                .show();
    }

    /**
     * Opens this app's details page in system settings; nothing is dispatched afterward, so
     * targets learn the new state only from a later request.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + PermissionUtils.getActivity2(host).getPackageName());
        intent.setData(uri);
        PermissionUtils.getActivity2(host).startActivity(intent);
    }
}
