package jd.dd.waiter.dependency;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * The host's runtime permissions, as the chat's screens ask for them: whether they are granted, and
 * a request that explains itself (one message, or a name and a reason a permission) and tells how it
 * ended.
 */
public interface IJMPermissionProvider {

    boolean hasPermission(Context context, String... permissions);

    void requestPermission(Activity activity, List<String> names, List<String> tips, List<String> permissions,
                           OnPermissionResult result);

    void requestPermission(Activity activity, String message, OnPermissionResult result, String... permissions);

    interface OnPermissionResult {
        void onGranted();

        void onDenied();

        void onNeverAskAgain();
    }
}
