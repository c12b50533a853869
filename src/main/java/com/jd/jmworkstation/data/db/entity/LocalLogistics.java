/*
 * Serializable bean holding a logistics id, a name and a waybill as strings; OrderInfo carries it
 * as localLogisticsComanyInfo. The accessors read and write the fields directly with no checks, so
 * any field may be null.
 */
package com.jd.jmworkstation.data.db.entity;

import java.io.Serializable;

public class LocalLogistics implements Serializable {
    /**
     * Fixed so serialized instances still read back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String localLogisticsId;
    private String localLogisticsName;
    private String localWaybill;

    public String getLocalLogisticsId() {
        return localLogisticsId;
    }
    public void setLocalLogisticsId(String localLogisticsId) {
        this.localLogisticsId = localLogisticsId;
    }
    public String getLocalLogisticsName() {
        return localLogisticsName;
    }
    public void setLocalLogisticsName(String localLogisticsName) {
        this.localLogisticsName = localLogisticsName;
    }
    public String getLocalWaybill() {
        return localWaybill;
    }
    public void setLocalWaybill(String localWaybill) {
        this.localWaybill = localWaybill;
    }
}
