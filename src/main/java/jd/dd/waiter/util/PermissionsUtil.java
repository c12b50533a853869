package jd.dd.waiter.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The chat's runtime permission checks: whether a permission is held, a tip before asking, and the request.
 */
public class PermissionsUtil {

    /**
     * The tip's confirm button; the dialog closes when it returns true.
     */
    public interface OnTipsConfirmListener {
        boolean onConfirm(DialogInterface dialog);
    }

    private static final PermissionsUtil INSTANCE = new PermissionsUtil();

    public static PermissionsUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Runtime permissions exist from Android 6 (M) on.
     */
    public boolean isMNC() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void showPermissionTips(Context context, String message, OnTipsConfirmListener listener) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog tips = new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(message)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("去开启", null)
                .show();
        tips.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener == null || listener.onConfirm(tips)) {
                tips.dismiss();
            }
        });
    }

    /**
     * Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult with the code.
     */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode, Object resultTarget) {
        if (activity != null && permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public void requestPermission(Activity activity, String permission, int requestCode, Object resultTarget) {
        requestPermissions(activity, new String[]{permission}, requestCode, resultTarget);
    }

    /**
     * The permissions' names as the tips show them, joined with 、.
     */
    public static String getPermissionNames(String[] permissions) {
        StringBuilder sb = new StringBuilder();
        if (permissions == null) {
            return "";
        }
        for (String permission : permissions) {
            String name;
            if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                name = "麦克风";
            } else if (Manifest.permission.CAMERA.equals(permission)) {
                name = "相机";
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                    || "android.permission.READ_MEDIA_IMAGES".equals(permission)) {
                name = "存储";
            } else {
                name = permission;
            }
            if (sb.indexOf(name) >= 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(name);
        }
        return sb.toString();
    }
}
