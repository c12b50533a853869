/*
 * Shared constants for the message module: string keys for notification categories and message
 * channels, action and extra names, page and intro identifiers, numeric type codes and tab
 * indexes. Every field is an interface field and so implicitly public static final, whether or not
 * the modifiers are written. Each is a compile-time constant, so Java copies its value into every
 * class that reads it, and changing one requires recompiling those classes.
 */
package dd.message;

public interface MessageConstants {
    /**
     * The tab count is independent of TAB_INDEX_1 to TAB_INDEX_4 below, so both must be kept in
     * step by hand when tabs change.
     */
    int MSG_TAB_COUNT = 5;

    public static final int SYSTEM_BIZ_CODE = 3000078;
    public static final String JD_ORDER_KEY = "jd_order";
    public static final String AFTER_SERVICE_KEY = "after_service";
    public static final String OTHER_NOTIFICATION_KEY = "qitanotification";
    public static final String DONGDONG_KEY = "dongdong";
    public static final String SHOP_KEY = "shop";
    public static final String ORDER_KEY = "order";
    public static final String WARNING_KEY = "warning";
    public static final String FIXED_NOTIFICATION_KEY = "fixednotifation";
    public static final String SYSTEM_SECURITY_KEY = "xitonganquan";
    public static final String BIZ_MSG_KEY = "bizmsg";
    public static final String SYS_MSG_TAB_POSITION = "JM_SYS_MSG_TAB_POSITION";
    public static final String FROM_SETTING_EXTRA = "isFromSetting";
    public static final String ACTION_TAB_CHANGE_TO_MSG = "ON_TAB_CHANGE_TO_MSG";
    public static final String ACTION_RECEIVE_NOTICE = "ON_RECEIVE_NOTICE";
    public static final String WARNING_POINT_ACTION = "MSG_WARNING_POINT";
    public static final String SUBSCRIBE_POINT_ACTION = "MSG_SUBCRIBE_POINT";
    /**
     * 系统消息类型
     */
    public static final String SYS_CHANNEL_KEY = "jmchannelsys";
    /**
     * 订单消息类型
     */
    public static final String ORDER_CHANNEL_KEY = "jmchannelorder";
    /**
     * 咚咚消息类型
     */
    public static final String DONGDONG_CHANNEL_KEY = "jmchanneldd";
    /**
     * Uses the same jmchannel prefix as the three documented channel keys above but has no
     * description of its own.
     */
    public static final String ZS_CHANNEL_KEY = "jmchannelzs";
    public static final String BLUE_BAR_UPDATE_ACTION = "MSG_BLUE_BAR_UPDATA";
    public static final String FROM_PAGE_EXTRA = "from_page";

    public static final String IMMERSION_BAR_ENABLED_KEY = "immersionBarEnabled";//沉浸式状态栏开关key
    public static final String DD_WAITER_TAB_INTRO_ID = "INTRO_ID_DD_WAITER_TAB";
    public static final String MESSAGE_DETAIL_PAGE = "MessageDetail";
    public static final String DD_PB_TAB_INTRO_ID = "INTRO_ID_DD_PB_TAB";
    public static final String SEND_SYS_UPDATE_ACTION = "SEND_SYS_UPDATE_NOTICE";
    public static final String CROSS_ACCOUNT_INFO_KEY = "JM_CROSS_ACCOUNT_INFO_KEY";
    public static final String SEND_CANCEL_MSG_TYPE_ACTION = "SEND_CANCLEMSGTYPE_NOTICE";
    public static final String SEND_SYS_UPDATE_FAIL_ACTION = "SEND_SYS_UPDATE_NOTICE_FAIL";
    public static final String CATEGORY_KEY = "category";
    public static final String SYS_MSG_TYPES_KEY = "sys_msg_types";

    /**
     * Each type code's name spells out its value, so editing a value without renaming it leaves a
     * misleading name; the constants here are not in numeric order.
     */
    public static final int TYPE_CODE_2001 = 2001;
    public static final int TYPE_CODE_23201 = 23201;
    public static final int TYPE_CODE_23202 = 23202;
    public static final int TYPE_CODE_2011 = 2011;
    public static final int TYPE_CODE_23203 = 23203;
    public static final int TYPE_CODE_24001 = 24001;
    public static final int TYPE_CODE_23101 = 23101;
    public static final int TYPE_CODE_23102 = 23102;
    public static final int TYPE_CODE_23103 = 23103;
    public static final int TYPE_CODE_23104 = 23104;
    public static final int TYPE_CODE_4000001 = 4000001;
    public static final int TYPE_CODE_4000002 = 4000002;
    public static final int TYPE_CODE_4000005 = 4000005;
    public static final int TYPE_CODE_4000006 = 4000006;
    public static final int TYPE_CODE_4000009 = 4000009;
    public static final int TYPE_CODE_4000010 = 4000010;

    /**
     * Named indexes cover only positions 1 to 4; no constant here names any other position.
     */
    public static final int TAB_INDEX_1 = 1;
    public static final int TAB_INDEX_2 = 2;
    public static final int TAB_INDEX_3 = 3;
    public static final int TAB_INDEX_4 = 4;
}
