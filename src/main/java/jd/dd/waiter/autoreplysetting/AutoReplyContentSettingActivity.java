/*
 * Opens a screen that hosts an AutoReplyContentSettingFragment for one account pin and one of four
 * reply modes. createIntent packs the pin and mode as extras; onCreate sets the layout, reads them
 * back in initParams and then passes both to the fragment, so initParams has to run before
 * initFragment.
 */
package jd.dd.waiter.autoreplysetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.jd.jmworkstation.R;

import jd.dd.waiter.ui.base.AbstractActivity;

public class AutoReplyContentSettingActivity extends AbstractActivity {

    public static final String MODE = "mode";
    public static final String MY_PIN = "myPin";
    private int mMode;
    private String myPin;
    /**
     * Mode values sent under MODE. The settings list sends one per editable row: the first two for
     * team version rows and the last two for personal version rows.
     */
    public static final int TEAM_VERSION_AFTER_FIRST_CONSULT = 0;
    public static final int TEAM_VERSION_OFF_LINE_AUTOREPLY = 1;
    public static final int PERSONAL_VERSION_AFTER_FIRST_CONSULT = 2;
    public static final int PERSONAL_VERSION_CONSULT_MEMBERS_OVER = 3;
    /**
     * Stored in mMode when the intent carries no MODE extra.
     */
    public static final int INVALID_VALUE = -1;

    public static Intent createIntent(Context ctx, String myPin, int mode) {
        Intent it = new Intent(ctx, AutoReplyContentSettingActivity.class);
        it.putExtra(MY_PIN, myPin);
        it.putExtra(MODE, mode);
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_reply_content_setting);
        initParams();
        initFragment();

    }

    private void initFragment() {
        AutoReplyContentSettingFragment fragment = AutoReplyContentSettingFragment.newInstance(myPin, mMode);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.fragmentPlaceHolder, fragment);
        // Commits even if the activity state was already saved, so no exception is thrown at that
        // point, but the fragment may be lost on restore.
        t.commitAllowingStateLoss();
    }

    private void initParams() {
        if (null == getIntent()) {
            finish();
        }
        myPin = getIntent().getStringExtra(MY_PIN);
        mMode = getIntent().getIntExtra(MODE, INVALID_VALUE);
    }

}
