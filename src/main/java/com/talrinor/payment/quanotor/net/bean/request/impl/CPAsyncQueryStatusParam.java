package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The asyncQueryStatus request: the business type, check result param, and which poll of the pay's
 * result this is.
 */
public class CPAsyncQueryStatusParam extends SessionRequestParam {

    private String businessType;
    private String checkResultParam;
    private PollQueryInfo pollQueryInfo;

    public CPAsyncQueryStatusParam(int recordKey) {
        super(recordKey);
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCheckResultParam(String checkResultParam) {
        this.checkResultParam = checkResultParam;
    }

    public void setPollQueryInfo(PollQueryInfo pollQueryInfo) {
        this.pollQueryInfo = pollQueryInfo;
    }

    /**
     * One poll of a pay's result: the poll config's time, when the push server sent its notice (0
     * without one), the attempt's number, when it asks, and how long after the pay.
     */
    public static class PollQueryInfo {
        private final long configTimestamp;
        private final long momqSendTimestamp;
        private final int retryCount;
        private final long queryTimestamp;
        private final long payElapsed;

        public PollQueryInfo(long configTimestamp, long momqSendTimestamp, int retryCount, long queryTimestamp, long payElapsed) {
            this.configTimestamp = configTimestamp;
            this.momqSendTimestamp = momqSendTimestamp;
            this.retryCount = retryCount;
            this.queryTimestamp = queryTimestamp;
            this.payElapsed = payElapsed;
        }
    }
}
