package com.talrinor.payment.quanotor.core.ui;

import androidx.annotation.NonNull;

/**
 * A page that keeps no history: once a page is started over it, back does not come to it again
 * (a verification step such as an SMS code, a birthday or a phone number check).
 */
public abstract class BaseNoHistoryFragment extends CPFragment {

    protected BaseNoHistoryFragment(int recordKey, @NonNull BaseActivity baseActivity, boolean isAffectPre) {
        super(recordKey, baseActivity, isAffectPre);
    }

    @Override
    protected boolean isNoHistory() {
        return true;
    }
}
