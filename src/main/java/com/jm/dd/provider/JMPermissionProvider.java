package com.jm.dd.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meltatix.permission.PermissionKit;

import java.util.List;

import jd.dd.waiter.dependency.IJMPermissionProvider;

import kotlin.Unit;

/**
 * The chat's permission requests go through the app's PermissionKit: its rationale dialog, the
 * system request, and the never-ask-again case. A request from a screen that is not a
 * FragmentActivity can't be shown and counts as denied.
 */
public class JMPermissionProvider implements IJMPermissionProvider {

    @Override
    public boolean hasPermission(Context context, String... permissions) {
        return PermissionKit.hasPermissions(context, permissions);
    }

    @Override
    public void requestPermission(Activity activity, List<String> names, List<String> tips, List<String> permissions,
                                  OnPermissionResult result) {
        StringBuilder rationale = new StringBuilder();
        for (int i = 0; names != null && i < names.size(); i++) {
            if (rationale.length() > 0) {
                rationale.append('\n');
            }
            rationale.append(names.get(i));
            if (tips != null && i < tips.size() && !TextUtils.isEmpty(tips.get(i))) {
                rationale.append(": ").append(tips.get(i));
            }
        }
        requestPermission(activity, rationale.toString(), result,
                permissions == null ? new String[0] : permissions.toArray(new String[0]));
    }

    @Override
    public void requestPermission(Activity activity, String message, OnPermissionResult result, String... permissions) {
        if (!(activity instanceof FragmentActivity)) {
            if (result != null) {
                result.onDenied();
            }
            return;
        }
        PermissionKit.requestWithCallbacks((FragmentActivity) activity, message,
                () -> {
                    if (result != null) {
                        result.onGranted();
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    if (result != null) {
                        result.onDenied();
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    if (result != null) {
                        result.onNeverAskAgain();
                    }
                    return Unit.INSTANCE;
                },
                permissions);
    }
}
