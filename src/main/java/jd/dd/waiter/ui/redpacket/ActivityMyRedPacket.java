/*
 * Opens a screen showing one red packet. createIntent packs four identifiers into extras. onCreate
 * sets the layout, then initParams reads the extras back into fields. initFragment hands the same
 * four values to FragmentMyRedPacket and places it in the container.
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

public class ActivityMyRedPacket extends AbstractActivity {

    /**
     * FragmentMyRedPacket reuses these four constants as its argument keys, so changing a value
     * here changes both the intent extras and the fragment Bundle.
     */
    public static final String KEY_MY_PIN = "myPin";
    public static final String KEY_USER_PIN = "userPin";
    public static final String KEY_USER_APP = "userApp";
    public static final String KEY_RED_PACKET_ID = "redPacketId";

    private String myPin;
    private String mUserPin;
    private String mUserApp;
    private String mRedPacketId;

    public static Intent createIntent(Context context, String myPin, String userPin, String userApp, String redPacketId) {
        Intent intent = new Intent(context, ActivityMyRedPacket.class);
        intent.putExtra(KEY_MY_PIN, myPin);
        intent.putExtra(KEY_USER_PIN, userPin);
        intent.putExtra(KEY_USER_APP, userApp);
        intent.putExtra(KEY_RED_PACKET_ID, redPacketId);
        return intent;
    }

    /**
     * Builds the fragment from the fields, so it depends on initParams having filled them first in
     * onCreate.
     */
    private void initFragment() {
        Fragment fragment = FragmentMyRedPacket.newInstance(myPin, mUserPin, mUserApp, mRedPacketId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // fragment container of the activity layout
        transaction.replace(2131301773, fragment);
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, with the risk that the transaction is lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * All four extras are required: finish() is requested when any of them is null or empty, since
     * TextUtils.isEmpty treats both the same.
     */
    private void initParams() {
        if (getIntent() == null) {
            finish();
        }
        myPin = getIntent().getStringExtra(KEY_MY_PIN);
        mUserPin = getIntent().getStringExtra(KEY_USER_PIN);
        mUserApp = getIntent().getStringExtra(KEY_USER_APP);
        mRedPacketId = getIntent().getStringExtra(KEY_RED_PACKET_ID);
        if (TextUtils.isEmpty(myPin)) {
            finish();
        }
        if (TextUtils.isEmpty(mUserPin)) {
            finish();
        }
        if (TextUtils.isEmpty(mUserApp)) {
            finish();
        }
        if (TextUtils.isEmpty(mRedPacketId)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493057);
        // Order matters here, because initFragment passes on the fields that initParams fills.
        initParams();
        initFragment();
    }
}
