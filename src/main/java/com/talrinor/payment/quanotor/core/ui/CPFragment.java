package com.talrinor.payment.quanotor.core.ui;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;

/**
 * A cashier page: a page of the stack that belongs to one pay flow and reads the flow's record.
 * Some pages pass a fourth flag (showStatusBg); it is kept, and nothing built reads it yet.
 */
public abstract class CPFragment extends BaseFragment {

    @NonNull
    protected final Record record;
    protected final boolean showStatusBg;

    protected CPFragment(int recordKey, @NonNull BaseActivity baseActivity, boolean isAffectPre) {
        this(recordKey, baseActivity, isAffectPre, false);
    }

    protected CPFragment(int recordKey, @NonNull BaseActivity baseActivity, boolean isAffectPre, boolean showStatusBg) {
        super(recordKey, baseActivity, isAffectPre);
        this.record = RecordStore.getRecord(recordKey);
        this.showStatusBg = showStatusBg;
    }
}
