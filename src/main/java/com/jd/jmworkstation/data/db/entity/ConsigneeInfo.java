package com.jd.jmworkstation.data.db.entity;

import java.io.Serializable;

/**
 * An order's consignee, kept with OrderInfo and serialized with it (absent from the tree; written
 * with what the built order classes use: the type alone).
 */
public class ConsigneeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
