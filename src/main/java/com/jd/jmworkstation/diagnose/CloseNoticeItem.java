package com.jd.jmworkstation.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** The app's notifications are turned off (absent from the tree, one of the diagnose's items). */
public class CloseNoticeItem extends DiagnoseItem {

    public CloseNoticeItem(String title, String content) {
        super(title, content);
    }

    @Override
    public Intent createIntent(Activity activity) {
        return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
    }

    @Override
    public int getRequestCode() {
        return 101;
    }
}
