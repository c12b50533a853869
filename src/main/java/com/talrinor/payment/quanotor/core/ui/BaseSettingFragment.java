package com.talrinor.payment.quanotor.core.ui;

import androidx.annotation.NonNull;

/**
 * A page of the pay settings (pay ways, small free payment, the pay tool guide): a full page of the
 * flow that covers the page before it.
 */
public abstract class BaseSettingFragment extends CPFragment {

    protected BaseSettingFragment(int recordKey, @NonNull BaseActivity baseActivity) {
        super(recordKey, baseActivity, true);
    }
}
