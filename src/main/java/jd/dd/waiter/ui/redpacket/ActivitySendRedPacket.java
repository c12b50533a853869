/*
 * Opens the screen for sending a red packet. createIntent stores the two pins as extras, and
 * onCreate sets the layout and reads them back in initParams. initFragment then builds
 * FragmentSendRedPacket from them and places it in the container.
 */
package jd.dd.waiter.ui.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import jd.dd.waiter.ui.base.AbstractActivity;

public class ActivitySendRedPacket extends AbstractActivity {

    /**
     * These keys carry the same strings as the ones in ActivityMyRedPacket, but they are separate
     * constants.
     */
    public static final String KEY_MY_PIN = "myPin";
    public static final String KEY_USER_PIN = "userPin";
    private String myPin;
    private String mUserPin;

    public static Intent createIntent(Context context, String myPin, String userPin) {
        Intent intent = new Intent(context, ActivitySendRedPacket.class);
        intent.putExtra(KEY_MY_PIN, myPin);
        intent.putExtra(KEY_USER_PIN, userPin);
        return intent;
    }

    private void initFragment() {
        Fragment fragment = FragmentSendRedPacket.newInstance(myPin, mUserPin);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // fragment container of the activity layout
        transaction.replace(2131302982, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Both pins are required, and finish() is requested when either is null or empty.
     */
    private void initParams() {
        if (getIntent() == null) {
            finish();
        }
        myPin = getIntent().getStringExtra(KEY_MY_PIN);
        mUserPin = getIntent().getStringExtra(KEY_USER_PIN);
        if (TextUtils.isEmpty(myPin)) {
            finish();
        }
        if (TextUtils.isEmpty(mUserPin)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493081);
        // initParams must run before initFragment, which reads the fields it fills.
        initParams();
        initFragment();
    }
}
