/*
 * Opens the auto-reply settings screen for one account pin. createIntent stores the pin as an
 * extra. onCreate sets the layout, and initView reads the pin and then places an
 * AutoReplySettingFragment built from it into the placeholder.
 */
package jd.dd.waiter.autoreplysetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.jd.jmworkstation.R;

import jd.dd.waiter.ui.base.AbstractActivity;

public class AutoReplySettingActivity extends AbstractActivity {

    public static final String MY_PIN = "myPin";
    private String myPin;

    public static Intent createIntent(Context ctx, String myPin) {
        Intent it = new Intent(ctx, AutoReplySettingActivity.class);
        it.putExtra(MY_PIN, myPin);
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_reply_setting);
        initView();
    }

    private void initView() {
        if (null == getIntent()) {
            finish();
        }
        myPin = getIntent().getStringExtra(MY_PIN);
        // The fragment is built only after myPin is read, because newInstance copies the pin into
        // the fragment arguments.
        initFragment();
    }

    private void initFragment() {
        AutoReplySettingFragment autoReplySettingFragment = AutoReplySettingFragment.newInstance(myPin);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.fragmentPlaceHolder, autoReplySettingFragment);
        // Commits even after state is saved, trading a possible lost fragment on restore for no
        // exception.
        t.commitAllowingStateLoss();
    }
}
