package com.jd.jmworkstation.diagnose;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the setting that mends a diagnose item (absent from the tree, written with the member the
 * diagnose page calls), for a result; where the device has no such page, the app's own details
 * page of the system settings.
 */
public final class PermissionDiagnoser {

    private PermissionDiagnoser() {
    }

    public static void launch(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())), requestCode);
        }
    }
}
