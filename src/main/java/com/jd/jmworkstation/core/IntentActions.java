package com.jd.jmworkstation.core;

/**
 * The actions of the order screens' background requests (absent from the tree, written with the
 * names the screens send; JMService's action listeners run them) and the extras of their answers.
 */
public final class IntentActions {
    /** An order's delivery traces by its order id (answer: message 12, or 13 on failure). */
    public static final String ACTION_ORDER_LOGISTICS = "com.jd.jmworkstation.action.ORDER_LOGISTICS";
    /** A JD express waybill's traces by its waybill number (answer: message 12, or 13). */
    public static final String ACTION_WAYBILL_LOGISTICS = "com.jd.jmworkstation.action.WAYBILL_LOGISTICS";

    /** An order's detail, for its vender remark (answer: message 7 with the order's JSON, 8 on failure). */
    public static final String ORDER_VENDERREMARK_ACTION = "com.jd.jmworkstation.action.ORDER_VENDERREMARK";
    /** The order detail answer's JSON. */
    public static final String order_detail_response_json = "order_detail_response_json";

    private IntentActions() {
    }
}
