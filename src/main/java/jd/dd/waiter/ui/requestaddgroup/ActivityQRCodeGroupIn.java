/*
 * Opens the join-group screen for one account pin and a raw QR-code payload string, both taken
 * from the launching intent. It requires both values to be non-empty and the account to be online,
 * showing a failure toast if it is offline. When those checks pass, it hosts FragmentQRCodeGroupIn
 * with the same two values. createIntent writes the same extra keys that init reads back.
 */
package jd.dd.waiter.ui.requestaddgroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.v3.utils.ToastUI;

public class ActivityQRCodeGroupIn extends AbstractActivity {
    public static final String KEY_MY_PIN = "my_pin";
    public static final String KEY_QR_CODE_PARAM = "qr_code_param";
    private String myPin;
    private String mQRCodeParam;


    /**
     * If no account is found for the pin, this returns before initFragment, so the screen keeps
     * its layout with no fragment in it.
     */
    private void init() {
        if (getIntent() == null) {
            finish();
        }

        myPin = getIntent().getStringExtra(KEY_MY_PIN);
        mQRCodeParam = getIntent().getStringExtra(KEY_QR_CODE_PARAM);

        if (!isValidParam(myPin, mQRCodeParam)) {
            finish();
        }

        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter == null)
            return;

        if (!waiter.getState().isOnline()) {
            ToastUI.showFailure(2131821340);
            finish();
        }

        initFragment();
    }

    private void initFragment() {

        // The payload goes to the fragment unparsed, and its JSON is decoded there.
        FragmentQRCodeGroupIn fragment = FragmentQRCodeGroupIn.newInstance(myPin, mQRCodeParam);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tran = fm.beginTransaction();

        int containerViewId = 2131302217;
        tran.replace(containerViewId, fragment);
        // commitAllowingStateLoss lets the transaction commit even after the activity state has
        // been saved, at the risk of losing the transaction on restore.
        tran.commitAllowingStateLoss();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing extra fails the same way as an
     * empty one.
     */
    private boolean isValidParam(String myPin, String QRCodeParam) {
        if (TextUtils.isEmpty(myPin)) {
            return false;
        }

        if (TextUtils.isEmpty(QRCodeParam)) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492947);

        init();
    }

    public static Intent createIntent(Context packageContext, String myPin, String qrCodeParam) {
        Intent intent = new Intent(packageContext, ActivityQRCodeGroupIn.class);
        intent.putExtra(KEY_MY_PIN, myPin);
        intent.putExtra(KEY_QR_CODE_PARAM, qrCodeParam);
        return intent;
    }

}
