/*
 * Opens the order detail screen: createIntent packs four strings into the launch Intent, onCreate
 * sets the layout and then reads them back under the same keys, and initFragment passes them to a
 * FragmentOrderDetail placed in the container view.
 */
package jd.dd.waiter.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import jd.dd.waiter.ui.base.AbstractActivity;

/**
 *  订单详情页面
 */
public class ActivityOrderDetailNew extends AbstractActivity {

    // ***************** KEY *****************
    public static final String KEY_MY_PIN = "my_pin";

    public static final String KEY_USER_PIN = "user_pin";

    public static final String KEY_USER_APP = "user_app";

    public static final String KEY_ORDER_ID = "order_id";

    // ***************** Variable *****************

    private String mOrderId, myPin, mUserPin, mUserApp;

    // ****************** Create **************************
    public static Intent createIntent(Context context, String myPin, String userPin, String userApp, String orderId) {
        // Extras are stored under the KEY_ constants that initView reads back; a null argument is
        // read back as null and passed on to the fragment.
        Intent intent = new Intent(context, ActivityOrderDetailNew.class);
        intent.putExtra(KEY_MY_PIN, myPin);
        intent.putExtra(KEY_USER_PIN, userPin);
        intent.putExtra(KEY_USER_APP, userApp);
        intent.putExtra(KEY_ORDER_ID, orderId);
        return intent;
    }

    private void initFragment() {
        Fragment fragment = FragmentOrderDetail.newInstance(myPin, mUserPin,
                mUserApp, mOrderId);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace drops any fragment already in the container, so after the activity is recreated
        // the restored fragment is swapped for a fresh one, not stacked.
        ft.replace(2131301831, fragment);
        // commitAllowingStateLoss does not throw once state is saved, at the cost that this
        // transaction may not be restored.
        ft.commitAllowingStateLoss();
    }

    // ****************** Methods **************************

    private void initView() {
        if (getIntent() == null) {
            finish();
        }
        myPin = getIntent().getStringExtra(KEY_MY_PIN);
        mUserPin = getIntent().getStringExtra(KEY_USER_PIN);
        mUserApp = getIntent().getStringExtra(KEY_USER_APP);
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        initFragment();
    }

    // ****************** LifeCircle Methods **************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492943);
        initView();
    }
}
