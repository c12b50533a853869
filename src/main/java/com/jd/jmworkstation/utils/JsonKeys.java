package com.jd.jmworkstation.utils;

/**
 * The JSON keys of the older app's order records (absent from the tree, written with the keys its
 * entities use).
 */
public final class JsonKeys {
    public static final String VENDER_REMARK_INFO = "venderRemarkInfo";
    public static final String CREATED = "created";
    public static final String FLAG = "flag";
    public static final String MODIFIED = "modified";
    public static final String ORDER_ID = "orderId";
    public static final String REMARK = "remark";

    private JsonKeys() {
    }
}
