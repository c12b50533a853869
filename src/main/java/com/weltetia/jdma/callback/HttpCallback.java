package com.weltetia.jdma.callback;

import com.weltetia.jdma.records.BaseRecord;
import com.weltetia.jdma.request.RequestInfo;

/**
 * Result of a JDMAHttpClient request.
 */
public interface HttpCallback {

    void onSuccess(RequestInfo success);

    void onFailure(BaseRecord error);
}
