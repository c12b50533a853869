package com.jd.jmworkstation.constants;

/**
 * The keys of the older screens' result Bundles (absent from the tree, written with the keys they
 * read): the error text of a failed request (ERROR_MESSAGE, or MESSAGE in the logistics answers).
 */
public final class BundleKeys {
    /** Whether a background action succeeded (boolean). */
    public static final String RESULT = "result";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String MESSAGE = "message";
    /** The name of the screen that sent a request (its toString()), handed back as the answer's SOURCE. */
    public static final String REQUESTER = "requester";
    /** The name of the screen whose request an answer is, so that each screen takes its own. */
    public static final String SOURCE = "source";
    /** The older login screen's refusal: its code, its kind (2: the saved sign-in has expired) and the page it names. */
    public static final String errorCode = "errorCode";
    public static final String resultType = "resultType";
    public static final String webUrl = "webUrl";
    /** The pin of the partner (co-worker) a message goes to. */
    public static final String PARTNER_PIN = "partner_pin";
    /** An order's line item (OrderItem) handed to the ware detail screen. */
    public static final String ORDER_ITEM = "order_item";
    /** Whether a background request (such as a JD express shipment) succeeded. */
    public static final String KEY_SUCCESS = "success";
    /** The id of the order last sent out of stock (kept in the preferences). */
    public static final String KEY_ORDER_ID = "order_id";
    /** The ids of the orders the last batch stock-out shipped (kept in the preferences). */
    public static final String KEY_STOCKED_ORDER_IDS = "stocked_order_ids";
    /** The address of a picture the app has saved for a page (app message 88). */
    public static final String IMAGE_URL = "image_url";

    private BundleKeys() {
    }
}
