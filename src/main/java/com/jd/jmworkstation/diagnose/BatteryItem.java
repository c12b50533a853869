package com.jd.jmworkstation.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** The system's battery saving may stop the app in the background (absent from the tree, one of the diagnose's items). */
public class BatteryItem extends DiagnoseItem {

    public BatteryItem(String title, String content) {
        super(title, content);
    }

    @Override
    public Intent createIntent(Activity activity) {
        return new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
    }

    @Override
    public int getRequestCode() {
        return 104;
    }
}
