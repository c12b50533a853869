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

    private static int nextRecordKey;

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

    /**
     * @return the key of a new flow's record, one no flow has used
     */
    public static int createRecord() {
        synchronized (RECORDS) {
            int key = nextRecordKey++;
            RECORDS.put(key, new Record());
            return key;
        }
    }

    @NonNull
    public static RuntimeRecord getRuntimeRecord() {
        return RUNTIME_RECORD;
    }
}
