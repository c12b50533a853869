package com.talrinor.payment.quanotor.core.record;

import android.util.SparseArray;

import androidx.annotation.NonNull;

/**
 * Keeps the state of each pay flow under its record key (the key that the flow's activity,
 * pages and requests pass along), and the state that all flows of the process share.
 */
public final class RecordStore {

    private static final SparseArray<Record> RECORDS = new SparseArray<>();

    private static final RuntimeRecord RUNTIME_RECORD = new RuntimeRecord();

    private RecordStore() {
    }

    /**
     * @return the flow's record; a key not seen before gets a new, empty one
     */
    @NonNull
    public static Record getRecord(int recordKey) {
        synchronized (RECORDS) {
            Record record = RECORDS.get(recordKey);
            if (record == null) {
                record = new Record();
                RECORDS.put(recordKey, record);
            }
            return record;
        }
    }

    @NonNull
    public static RuntimeRecord getRuntimeRecord() {
        return RUNTIME_RECORD;
    }
}
