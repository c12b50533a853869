package com.jd.jmworkstation.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The app may use no data in the background (absent from the tree, one of the diagnose's items). */
public class DormantItem extends DiagnoseItem {

    public DormantItem(String title, String content) {
        super(title, content);
    }

    @Override
    public Intent createIntent(Activity activity) {
        return new Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
    }

    @Override
    public int getRequestCode() {
        return 105;
    }
}
