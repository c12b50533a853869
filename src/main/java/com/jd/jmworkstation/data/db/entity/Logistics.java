package com.jd.jmworkstation.data.db.entity;

import java.io.Serializable;

/**
 * An order's delivery company, kept with OrderInfo and serialized with it (absent from the tree;
 * written with what the order classes use): the company's id and name.
 */
public class Logistics implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String logisticsId;
    private final String logisticsName;

    public Logistics(String logisticsId, String logisticsName) {
        this.logisticsId = logisticsId;
        this.logisticsName = logisticsName;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsName() {
        return logisticsName;
    }
}
