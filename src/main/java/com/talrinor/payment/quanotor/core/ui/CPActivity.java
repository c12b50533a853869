package com.talrinor.payment.quanotor.core.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.BuryName;
import com.talrinor.payment.quanotor.counter.ui.pay.UIData;

/**
 * A cashier activity: the screen of one pay flow. Its start intent names the flow's record
 * (the entrance's SELF_RECORD_KEY extra); the activity keeps the flow's UI data (initUIData) and
 * starts its first page in load().
 */
public abstract class CPActivity extends BaseActivity {

    /**
     * The extra that carries the flow's record key (PayEntrance.SELF_RECORD_KEY).
     */
    private static final String SELF_RECORD_KEY = "SELF_RECORD_KEY";

    /**
     * The flow's UI data, kept for the activity's life.
     */
    @Nullable
    private UIData uiData;

    /**
     * The flow's UI data, made once when the activity is created.
     */
    protected abstract UIData initUIData();

    /**
     * Starts the flow's first page; called by the activity once its views are in place.
     */
    protected void load() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A restored activity finishes at once (BaseActivity), so only a fresh start reads the
        // record key and makes the UI data.
        if (savedInstanceState == null) {
            try {
                Intent intent = getIntent();
                if (intent != null) {
                    setRecordKey(intent.getIntExtra(SELF_RECORD_KEY, recordKey));
                }
            } catch (Exception e) {
                // A broken extra (for instance a foreign Parcelable) leaves the default record.
                BuryManager.getEllaRia().onException(BuryName.CP_ACTIVITY_ON_CREATE_EXCEPTION, "CPActivity onCreate ", e);
            }
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            uiData = initUIData();
        }
    }
}
