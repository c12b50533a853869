package com.jd.jmworkstation.constant;

/**
 * The actions the older screens send to the app's service (JMService, through sendRequest) and the
 * extras of those intents and of their answers (absent from the tree, written with the names the
 * screens use).
 */
public final class IntentKeys {
    /** Signs the account in again (account, token). */
    public static final String ACTION_LOGIN = "com.jd.jmworkstation.action.LOGIN";
    /** Asks for a message category's reminder switch and its message items (answer: message 48). */
    public static final String ACTION_GET_MSG_CATEGORY = "com.jd.jmworkstation.action.GET_MSG_CATEGORY";
    /** Turns a category's reminders on ("0") or off ("1") (answer: message 49). */
    public static final String ACTION_SET_SHIELDING = "com.jd.jmworkstation.action.SET_SHIELDING";
    /** Subscribes to (switch state true) or drops one message item of a category (answer: message 49). */
    public static final String ACTION_SET_ITEM_SHIELDING = "com.jd.jmworkstation.action.SET_ITEM_SHIELDING";

    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_AUTO_LOGIN = "auto_login";
    public static final String KEY_SHOW_LOADING = "show_loading";
    public static final String KEY_CATEGORY_IDENTITY = "category_identity";
    public static final String KEY_ITEM_IDENTITY = "message_identity";
    public static final String KEY_SHIELDING = "shielding";
    public static final String KEY_SWITCH_STATE = "switch_state";
    public static final String KEY_CATEGORY_LIST = "category_list";
    public static final String KEY_RESULT_CODE = ResultKeys.RESULT_CODE;

    /** The work order category, whose screen also keeps the work order sound switch. */
    public static final String CATEGORY_WORK_ORDER = "gongdan";

    private IntentKeys() {
    }
}
