/*
 * Opens the order list screen: createIntent packs three strings into the launch Intent, and
 * onCreate sets the layout, reads them back under the same keys and hands them to a
 * FragmentOrderList placed in the container view.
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
 *  订单列表页面
 */
public class ActivityOrderListNew extends AbstractActivity {

    // ***************** KEY *****************
    public static final String KEY_MY_PIN = "my_pin";

    public static final String KEY_USER_PIN = "user_pin";

    public static final String KEY_USER_APP = "user_app";

    // ***************** Variable *****************
    private String myPin, mUserPin, mUserApp;

    // ****************** Create **************************
    public static Intent createIntent(Context context, String myPin, String userPin, String userApp) {
        // Unlike the detail screen no order id is passed; the list fragment requests the orders
        // itself, using the user pin as the customer.
        Intent intent = new Intent(context, ActivityOrderListNew.class);
        intent.putExtra(KEY_MY_PIN, myPin);
        intent.putExtra(KEY_USER_PIN, userPin);
        intent.putExtra(KEY_USER_APP, userApp);
        return intent;
    }

    private void initFragment() {
        Fragment fragment = FragmentOrderList.newInstance(myPin, mUserPin,
                mUserApp);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace keeps one list fragment in the container even when onCreate runs again after
        // recreation; commitAllowingStateLoss avoids the exception thrown for commits after state
        // is saved.
        ft.replace(2131301832, fragment);
        ft.commitAllowingStateLoss();
    }

    // ****************** Methods **************************

    private void initView() {
        if (getIntent() == null) {
            finish();
        }
        // The fields must be filled before initFragment, which reads them.
        myPin = getIntent().getStringExtra(KEY_MY_PIN);
        mUserPin = getIntent().getStringExtra(KEY_USER_PIN);
        mUserApp = getIntent().getStringExtra(KEY_USER_APP);
        initFragment();
    }

    // ****************** LifeCircle Methods **************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492944);
        initView();
    }

}
