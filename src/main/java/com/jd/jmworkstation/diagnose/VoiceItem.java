package com.jd.jmworkstation.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/** The phone rings no sound (absent from the tree, one of the diagnose's items). */
public class VoiceItem extends DiagnoseItem {

    public VoiceItem(String title, String content) {
        super(title, content);
    }

    @Override
    public Intent createIntent(Activity activity) {
        return new Intent(Settings.ACTION_SOUND_SETTINGS);
    }

    @Override
    public int getRequestCode() {
        return 102;
    }
}
