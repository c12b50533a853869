package com.talrinor.payment.quanotor.net.bean.request.abs;

import com.talrinor.payment.quanotor.core.record.RecordStore;

/**
 * A request param sent within a pay flow: it carries the flow's pay account (app id and pay
 * param) from the flow's record.
 */
public abstract class SessionRequestParam {

    private final String appId;
    private final String payParam;

    protected SessionRequestParam(int recordKey) {
        this.appId = RecordStore.getRecord(recordKey).getAppId();
        this.payParam = RecordStore.getRecord(recordKey).getPayParam();
    }
}
