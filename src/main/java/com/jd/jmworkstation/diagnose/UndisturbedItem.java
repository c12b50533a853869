package com.jd.jmworkstation.diagnose;

import android.app.Activity;
import android.content.Intent;

import com.jd.jmworkstation.activity.JMMessageSettingListActivity;

/**
 * A do-not-disturb setting of the messages holds the notices back (absent from the tree, one of
 * the diagnose's items): mended in the app's message settings.
 */
public class UndisturbedItem extends DiagnoseItem {

    public UndisturbedItem(String title, String content) {
        super(title, content);
    }

    @Override
    public Intent createIntent(Activity activity) {
        return new Intent(activity, JMMessageSettingListActivity.class);
    }

    @Override
    public int getRequestCode() {
        return 103;
    }
}
