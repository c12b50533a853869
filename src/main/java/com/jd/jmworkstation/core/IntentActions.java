package com.jd.jmworkstation.core;

/**
 * The actions of the order screens' background requests (absent from the tree, written with the
 * names the screens send; JMService's action listeners run them) and the extras of their answers.
 */
public final class IntentActions {
    /** A service number's follow or unfollow (SERVICE_NO_ID, FOLLOW_TYPE; answer: message 5 with BundleKeys.RESULT). */
    public static final String FOLLOW_SERVICE_NO = "com.jd.jmworkstation.action.FOLLOW_SERVICE_NO";
    /** The service number's id. */
    public static final String SERVICE_NO_ID = "service_no_id";
    /** ServiceNO.FOLLOW_CHECK (follow) or FOLLOW_UNCHECK (unfollow). */
    public static final String FOLLOW_TYPE = "follow_type";

    /** An order's delivery traces by its order id (answer: message 12, or 13 on failure). */
    public static final String ACTION_ORDER_LOGISTICS = "com.jd.jmworkstation.action.ORDER_LOGISTICS";
    /** A JD express waybill's traces by its waybill number (answer: message 12, or 13). */
    public static final String ACTION_WAYBILL_LOGISTICS = "com.jd.jmworkstation.action.WAYBILL_LOGISTICS";

    /** An order's detail, for its vender remark (answer: message 7 with the order's JSON, 8 on failure). */
    public static final String ORDER_VENDERREMARK_ACTION = "com.jd.jmworkstation.action.ORDER_VENDERREMARK";
    /** The order detail answer's JSON. */
    public static final String order_detail_response_json = "order_detail_response_json";

    /** A JD express shipment of an order: a new waybill asked, then sent (answer: message 10, or 11). */
    public static final String ACTION_SEND_NO_WAYBILL = "com.jd.jmworkstation.action.SEND_NO_WAYBILL";
    /** A JD express shipment of an order with the waybill in "waybill" (answer: message 10, or 11). */
    public static final String ACTION_SEND_WITH_WAYBILL = "com.jd.jmworkstation.action.SEND_WITH_WAYBILL";

    /** The order's extra text handed on to the vender remark screen. */
    public static final String KEY_EXTRA_TEXT = "extra_text";
    /** The plugin's order download of one order by its id (answer: message 7 with WAREHOUSE_ID, 8 on failure). */
    public static final String ACTION_ORDER_DOWNLOAD = "com.jd.jmworkstation.action.ORDER_DOWNLOAD";
    /** The warehouse (store) id of a downloaded order. */
    public static final String WAREHOUSE_ID = "warehouse_id";

    /** The shop's figures for the older home and its figure screens (answer: message 11 with "shop_list", 13 on failure). */
    public static final String ACTION_GET_SHOP_INFO = "com.jd.jmworkstation.action.GET_SHOP_INFO";

    private IntentActions() {
    }
}
