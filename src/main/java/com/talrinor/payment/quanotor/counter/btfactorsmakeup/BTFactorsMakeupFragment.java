package com.talrinor.payment.quanotor.counter.btfactorsmakeup;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;

/**
 * The BT credit factors page of the app's own cashier (not an external order): the same form as
 * the replenish page (vocation, phone, ID photo, address), saved before the pay goes on.
 */
public class BTFactorsMakeupFragment extends BtFactorsReplenishFragment {

    public BTFactorsMakeupFragment(int recordKey, @NonNull BaseActivity baseActivity) {
        super(recordKey, baseActivity);
    }
}
