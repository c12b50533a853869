package com.talrinor.payment.quanotor.core.entrance;

/**
 * What an entry call gave back: whether its entry passed its checks and the record key of the
 * flow it started (-1 when it started none).
 */
public class EntranceResult {

    private final boolean started;
    private final int recordKey;

    EntranceResult(boolean started, int recordKey) {
        this.started = started;
        this.recordKey = recordKey;
    }

    public boolean isStarted() {
        return started;
    }

    public int getRecordKey() {
        return recordKey;
    }
}
