/*
 * Holds one object of String constants used as tags: an SDK name, three operation kinds, two
 * result words, business keys, event names, numeric business ids, sub-business keys, Chinese
 * module labels and page names. Each family is marked by its name prefix: VALUE_BIZ_, EVENT_,
 * BIZ_ID_, VALUE_SUB_BIZ_, MODULE_ and PAGE_. There are no methods and no mutable state, so
 * nothing depends on call order. Every member is const val, so its text is copied into each use at
 * compile time. Editing a value reaches a caller only once that caller is rebuilt, and anything
 * comparing against the old text stops matching it.
 */
package jd.dd.monitor

/**
 * Every member is a read-only constant, so any thread can read them without locking. Many banner
 * comments below repeat the same heading, so the name prefixes, not the banners, tell one group
 * from the next.
 */
object KfBizMonitorBook {
    // SDK 名称
    const val SDK: String = "dd_sdk"
    // SDK 操作类型 - http 请求
    const val VALUE_OPERATION_HTTP = "dd_http_req"
    // SDK 操作类型 - tcp 请求
    const val VALUE_OPERATION_TCP = "dd_tcp_req"
    // SDK 操作类型 - 客户端操作
    const val VALUE_OPERATION_CLIENT = "dd_client_ops"
    /**
     * Same text "failure" as EVENT_EXCEPTION_FAILURE and VALUE_SUB_BIZ_FAILURE further down, so a
     * plain string comparison cannot tell these three apart.
     */
    const val RESULT_FAILURE = "failure"
    /**
     * The text is "success", not "ok"; compare against this constant rather than a literal guessed
     * from the name.
     */
    const val RESULT_OK = "success"
    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    // 核心层
    const val VALUE_BIZ_EXCEPTION = "dd_exception"
    /**
     * Connection-lifecycle event names. Like VALUE_BIZ_EXCEPTION, they all carry the "dd_" prefix,
     * which most event names in later groups do not.
     */
    const val EVENT_REAL_CONNECT = "dd_real_connect"
    const val EVENT_RECONNECT = "dd_reconnect"
    const val EVENT_DISCONNECT = "dd_disconnect"
    const val EVENT_NET_CONNECT = "dd_net_connect"
    const val EVENT_NET_BREAK = "dd_net_break"
    const val EVENT_TRACKER = "dd_tracker"
    const val EVENT_RELOGIN = "dd_relogin"
    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_ACCOUNT = "dd_account"
    /**
     * Account event texts mix short words ("auth", "out") with camelCase names, and
     * EVENT_ACCOUNT_CONFIG_SWITCH's text "ddWorkbenchConfig" does not echo its name, so search by
     * the string value when matching a logged tag back to its constant.
     */
    const val EVENT_ACCOUNT_AUTH = "auth"
    const val EVENT_ACCOUNT_IS_MASTER = "isMasterPin"
    const val EVENT_ACCOUNT_OUT = "out"
    const val EVENT_ACCOUNT_SERVER_MSG = "server_msg"
    const val EVENT_ACCOUNT_CONFIG_SWITCH = "ddWorkbenchConfig"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_ADDRESS_BOOK = "dd_address_book"
    /**
     * Address-book events use lower snake_case throughout, one per roster, card or label action,
     * and here each name lines up word for word with its text.
     */
    const val EVENT_ADDRESS_BOOK_SET_ROSTER = "set_roster"
    const val EVENT_ADDRESS_BOOK_GET_CARD = "get_card"
    const val EVENT_ADDRESS_BOOK_REMOVE_ROSTER = "remove_roster"
    const val EVENT_ADDRESS_BOOK_SET_LABEL = "set_label"
    const val EVENT_ADDRESS_BOOK_GET_ROSTERS = "get_rosters"
    const val EVENT_ADDRESS_BOOK_GET_LABELS = "get_labels"
    const val EVENT_ADDRESS_BOOK_REMOVE_ROSTER_LABEL = "remove_roster_label"

    // 组织架构
    const val VALUE_SUB_BIZ_ORG = "org"
    /**
     * The two org-list texts differ entirely, not only by a suffix: "ptype_org_with_update_time"
     * versus "org_new" for the _TCP variant, so a test for one never matches the other.
     */
    const val EVENT_ORG_LIST = "ptype_org_with_update_time"
    const val EVENT_ORG_LIST_TCP = "org_new"
    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_CHATTING = "dd_chatting"
    /**
     * Chatting events mix snake_case ("revoke_message", "chat_invite_evaluate") with camelCase
     * ("queryLog", "sendMessage"); the exact casing is part of each value.
     */
    const val EVENT_CHATTING_REVOKE = "revoke_message"
    const val EVENT_INVITE_EVALUATE = "chat_invite_evaluate"
    const val EVENT_CHATTING_MESSAGE_LIST = "queryLog"
    const val EVENT_CHATTING_SEND_MESSAGE = "sendMessage"
    const val EVENT_CHATTING_MESSAGE_COUNT = "messageCount"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/

    const val VALUE_BIZ_CHAT_LIST = "dd_chat_list"
    /**
     * Paired with MODULE_BIZ_CHAT_LIST_COST and different from BIZ_ID_CHAT_LIST ("301"). Every
     * BIZ_ID_ value in this object is a distinct digit string. They are kept as String, so
     * comparisons are textual: "0689" would be a different id from "689".
     */
    const val BIZ_ID_CHAT_LIST_COST = "689"
    /**
     * Wrapped in 【】 brackets, the same style as MODULE_CONNECTION; every other MODULE_ label here
     * is bare text.
     */
    const val MODULE_BIZ_CHAT_LIST_COST = "【咚咚-会话列表加载耗时】"
    /**
     * A transport pair: the _HTTP text on the next line is this text with "ptype_" in front, so
     * "chat_session_log" becomes "ptype_chat_session_log".
     */
    const val EVENT_CHAT_LIST_TCP = "chat_session_log"
    const val EVENT_CHAT_LIST_HTTP = "ptype_chat_session_log"
    const val EVENT_CHAT_LIST_SET_CUSTOMER_FLAG = "get_customer_starred_flag"
    /**
     * Follows the same "ptype_" rule as the chat-session pair: "get_customer_starred_flag" becomes
     * "ptype_get_customer_starred_flag".
     */
    const val EVENT_CHAT_LIST_HTTP_GET_CUSTOMER_FLAG = "ptype_get_customer_starred_flag"
    const val EVENT_CHAT_LIST_GET_CUSTOMER_FLAG = "get_customer_starred_flag"

    /**
     * One of four timing events that form a grid of old or new view by create or data-ready cost.
     * All four texts are distinct, so each cell can be told apart by value.
     */
    const val EVENT_CHAT_OLD_VIEW_CREATE_COST = "old_view_create_cost"

    const val EVENT_CHAT_NEW_VIEW_CREATE_COST = "new_view_create_cost"

    const val EVENT_CHAT_OLD_VIEW_DATA_READY_COST = "old_view_data_ready_cost"

    const val EVENT_CHAT_NEW_VIEW_DATA_READY_COST = "new_view_data_ready_cost"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/

    const val VALUE_BIZ_ORDER = "dd_order"
    /**
     * Order events are camelCase texts that mostly name a query ("getOrderStatus", "getOrderInfo")
     * or a list and detail fetch.
     */
    const val EVENT_ORDER_GET_STATUS = "getOrderStatus"
    const val EVENT_ORDER_GET_NEWEST_STATUS = "getOrderNewestStatus"
    const val EVENT_ORDER_GET_INFO = "getOrderInfo"
    const val EVENT_ORDER_ORDER_LIST = "halleyOrderList"
    const val EVENT_ORDER_ORDER_DETAIL = "halleyOrderDetail"
    const val EVENT_ORDER_ORDER_DECRYPT = "batchDecrypt"
    /**
     * The only INVOICE-named event in the order group; EVENT_QUERY_INVOICE_BTN_SHOW sits in the
     * sdk-exception group at the end instead.
     */
    const val EVENT_INVOICE_COMMON_SEND_CARD = "commonSendCard"
    const val EVENT_ORDER_ORDER_DECRYPT_PHONE = "decryptBindPhone"
    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_PRODUCT = "dd_product"
    /**
     * Product events name queries, searches and invite steps; EVENT_PRODUCT_COMPARE_LOAD_ERROR is
     * the one error-type name in this group.
     */
    const val EVENT_PRODUCT_GET_INFO = "getProductInfo"
    const val EVENT_PRODUCT_RECOMMEND_LIST = "halleyProductPage"
    const val EVENT_PRODUCT_RECOMMEND_ALL_LIST = "shopGoods"
    const val EVENT_PRODUCT_RECOMMEND_SEARCH = "halleyProductSearch"
    /**
     * "inviteCartCheck" begins with "inviteCart", the text of EVENT_PRODUCT_RECOMMEND_INVITE, so a
     * startsWith("inviteCart") test matches both the check and the invite.
     */
    const val EVENT_PRODUCT_RECOMMEND_INVITE_CHECK = "inviteCartCheck"
    const val EVENT_PRODUCT_RECOMMEND_INVITE = "inviteCart"
    const val EVENT_PRODUCT_RECOMMEND_LEVEL = "queryBottomLevel"
    const val EVENT_PRODUCT_COMPARE_LOAD_ERROR = "productCompareLoadError"
    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_VIP_SERVICE = "dd_vip"
    /**
     * The shop-level check ("checkShopMemberAndDedicate") and the member-level check
     * ("checkMemberAndDedicate") differ only by "Shop", so a contains("MemberAndDedicate") test
     * matches both.
     */
    const val EVENT_VIP_SHOP_CHECK = "checkShopMemberAndDedicate"
    const val EVENT_VIP_INVITE = "inviteToMemberShip"
    const val EVENT_VIP_LEVEL_CHECK = "checkMemberAndDedicate"
    const val EVENT_VIP_INVITE_CUSTOMER = "inviteToExtCustomer"


    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_GROUP_CHAT = "dd_group_chat"
    /**
     * Group-chat events are all camelCase; the disturb pair "getDisturb" and "setDisturb" differs
     * only in its first letter.
     */
    const val EVENT_GROUP_CHAT_LIST = "getChatGroupList"
    const val EVENT_GROUP_CHAT_SUB_LIST = "getSubGroupList"
    const val EVENT_GROUP_CHAT_GET_INFO = "getChatGroups"
    const val EVENT_GROUP_CHAT_GET_MEMBER = "getChatMembers"
    const val EVENT_GROUP_CHAT_SESSION_LOG = "getSessionLog"
    const val EVENT_GROUP_CHAT_GET_DISTURB = "getDisturb"
    const val EVENT_GROUP_CHAT_SET_DISTURB = "setDisturb"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_RISK_REPORT = "dd_report"
    /**
     * EVENT_REPORT_CHECK has a different text pattern from the three queryRisk and submitRisk
     * events that follow it in this group.
     */
    const val EVENT_REPORT_CHECK = "checkDdBlackAndAssault"

    const val EVENT_RISK_REPORT_INFO = "queryRiskReportInfo"
    const val EVENT_RISK_REPORT_SUBMIT = "submitRiskReport"
    const val EVENT_RISK_REPORT_TYPE_LIST = "queryRiskReportBusinessList"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_ROBOT = "dd_robot"
    /**
     * Several robot texts end in "4Mall", and the two GET_BOOK option names do not echo their
     * texts ("openServiceStart", "freePurchaseService").
     */
    const val EVENT_ROBOT_DISPLAY_POSITION = "displayPosition"
    const val EVENT_ROBOT_SHOW_ROBOT = "getBindRobotInfo4Mall"

    const val EVENT_ROBOT_ROBOT_LIST = "getBookRobotList4Mall"

    const val EVENT_ROBOT_SAVE_CONFIG = "configRobot4Mall"

    const val EVENT_ROBOT_GET_BOOK_SET_OPTION = "openServiceStart"

    const val EVENT_ROBOT_GET_BOOK_ORDER_OPTION = "freePurchaseService"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/

    const val VALUE_BIZ_RELATED_ISSUES = "dd_related_issues"
    /**
     * Related-issues events split into a vendor FAQ set (list, insert, delete, update, config) and
     * a CS selection pair (query, update). The texts spell "Vender", and matches must use that
     * exact spelling.
     */
    const val EVENT_RELATED_ISSUES_LIST = "queryVenderFaqList"

    const val EVENT_RELATED_ISSUES_INSERT = "insertVenderFaq"

    const val EVENT_RELATED_ISSUES_DEL = "deleteVenderFaq"

    const val EVENT_RELATED_ISSUES_UPDATE = "updateVenderFaq"

    const val EVENT_RELATED_ISSUES_QUERY_CS = "queryCsFaqSelection"

    const val EVENT_RELATED_ISSUES_UPDATE_CS = "updateCsFaqSelection"

    const val EVENT_RELATED_ISSUES_UPDATE_CONFIG = "updateVenderFaqConfig"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_WELCOME_MESSAGE = "dd_welcome_msg"
    /**
     * Welcome-message events come in vendor and CS variants of the same action, for example
     * "queryVenderAutoReply" versus "queryCsAutoReply" and "updateVenderAutoReply" versus
     * "updateCsAutoReply".
     */
    const val EVENT_WELCOME_MESSAGE_GET_TEAM_FLAG = "getTeamFlag"
    const val EVENT_WELCOME_MESSAGE_TEAM_REPLY = "queryVenderAutoReply"
    const val EVENT_WELCOME_MESSAGE_PERSON_REPLY = "queryCsAutoReply"
    const val EVENT_WELCOME_MESSAGE_SET_TEAM_FLAG = "setTeamFlag"
    const val EVENT_WELCOME_MESSAGE_UPDATE_SHOP_SELECTION = "updateVenderSelection"
    const val EVENT_WELCOME_MESSAGE_UPDATE_SHOP_REPLY = "updateVenderAutoReply"
    const val EVENT_WELCOME_MESSAGE_UPDATE_SELECTION = "updateCsSelection"
    const val EVENT_WELCOME_MESSAGE_UPDATE_REPLY = "updateCsAutoReply"
    /**
     * "updateCsAutoReplyList" starts with "updateCsAutoReply", the text of
     * EVENT_WELCOME_MESSAGE_UPDATE_REPLY, so a prefix test for the single update also matches the
     * list update.
     */
    const val EVENT_WELCOME_MESSAGE_UPDATE_REPLY_LIST = "updateCsAutoReplyList"
    const val EVENT_WELCOME_MESSAGE_TEMPLATE = "queryWelcomeMsgTemplate"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_QUICK_PHRASE = "dd_quick_phrase"
    /**
     * EVENT_PHRASE_LIST's text "LoginInit" is capitalised and does not echo its name; item
     * operations (add, update, delete, move) and group operations use separate names.
     */
    const val EVENT_PHRASE_LIST = "LoginInit"
    const val EVENT_PHRASE_TEAM_LIST = "queryVenderQR"
    const val EVENT_PHRASE_ADD = "addsp"
    /**
     * "maddsp" ends with "addsp", the text of EVENT_PHRASE_ADD, so a contains test for the single
     * add also matches the batch add.
     */
    const val EVENT_PHRASE_ADD_BATCH = "maddsp"
    const val EVENT_PHRASE_UPDATE = "updatesp"
    const val EVENT_PHRASE_DEL = "deletesp"
    const val EVENT_PHRASE_MOVE_SORT = "moveShortCutInSameZone"
    const val EVENT_PHRASE_MOVE_GROUP_SORT = "moveZoneSort"
    const val EVENT_PHRASE_ADD_GROUP = "addgroup"
    const val EVENT_PHRASE_DEL_GROUP = "delgroup"
    const val EVENT_PHRASE_UPDATE_GROUP = "updategroup"
    const val EVENT_PHRASE_LIST_TEMPLATE = "getDefaultPhase"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_EXAM = "dd_exam"
    /**
     * The exam group holds exactly one event name.
     */
    const val EVENT_EXAM = "queryWaiterExamInfo"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_FILE = "dd_file"
    /**
     * Upload and compress events carry the "dd_" prefix and mix casing ("dd_uploadImage",
     * "dd_compress_image"); the three image-show events below are camelCase without it.
     */
    const val EVENT_FILE_UPLOAD_IMAGE = "dd_uploadImage"
    const val EVENT_FILE_UPLOAD_VIDEO = "dd_uploadVideo"

    const val EVENT_FILE_UPLOAD_FILE = "dd_uploadFile"
    const val EVENT_FILE_COMPRESS_IMAGE = "dd_compress_image"

    const val EVENT_FILE_DOWNLOAD_VIDEO = "dd_download_video"

    /**
     * "showImage" is a prefix of both "showImageGoodsCard" and "showImageOrderCard", so
     * startsWith("showImage") matches all three image events.
     */
    const val EVENT_FILE_IMAGE_SHOW = "showImage"
    const val EVENT_FILE_IMAGE_GOODS_CARD = "showImageGoodsCard"
    const val EVENT_FILE_IMAGE_ORDER_CARD = "showImageOrderCard"
    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_EMOJI = "dd_emoji"
    /**
     * Emoji events are camelCase and cover a little-emoji list, a custom list and item and group
     * updates.
     */
    const val EVENT_EMOJI_GET_LITTLE_LIST = "getLittleEmojis"
    const val EVENT_EMOJI_UPDATE = "updateEmoji"
    const val EVENT_EMOJI_UPDATE_GROUP = "updateEmojiGroup"
    const val EVENT_EMOJI_GET_CUSTOM_LIST = "getAllEmojiDetailList"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_DATABASE = "dd_database"
    /**
     * Database events include the bare verbs "query", "update", "delete" and "insert". Each is
     * unique within this object, and "query" differs from "execQuery", so they can be told apart
     * by equality but not by a contains("query") test.
     */
    const val EVENT_DATABASE_ACCOUNT_COUNT = "accountCount"
    const val EVENT_DATABASE_EXEC_QUERY = "execQuery"
    const val EVENT_DATABASE_EXEC_SQL = "execNonQuery"
    const val EVENT_DATABASE_QUERY = "query"
    const val EVENT_DATABASE_UPDATE = "update"
    const val EVENT_DATABASE_DELETE = "delete"
    const val EVENT_DATABASE_INSERT = "insert"
    const val EVENT_DATABASE_CORRUPTION = "corruption"
    const val EVENT_DATABASE_CONVERSATION_COUNT = "conversationCount"
    const val EVENT_DATABASE_MESSAGE_SUM_COUNT = "messageSumCount"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    // 是否失败
    const val EVENT_EXCEPTION_FAILURE = "failure"
    // 表情包数量显示异常
    const val EMOJI_COUNT_COLUM_EXCEPTION = "emojiCountColumException"
    // 判断迁移失败
    const val EVENT_DB_TRANSFER_IS_TRANSFER_FINISH_EXCEPTION = "dbTransferIsTransferFinishException"
    // 资源回收
    const val EVENT_DB_TRANSFER_RELEASE_EXCEPTION = "dbTransferReleaseException"
    // 路由异常
    const val EVENT_ROUTER_EXCEPTION = "routerException"
    // 初始化异常
    const val EVENT_INIT_EXCEPTION = "initException"
    // 客户端异常
    const val VALUE_SUB_BIZ_CLIENT_EXCEPTION = "ClientException"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val VALUE_BIZ_SEARCH = "dd_search"
    /**
     * Three outcome words for a search: "canceled" (one l), "error" and "completed"; the spelling
     * is part of the value.
     */
    const val EVENT_SEARCH_CANCELED = "canceled"
    const val EVENT_SEARCH_ERROR = "error"
    const val EVENT_SEARCH_COMPLETED = "completed"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    // 插件
    const val BIZ_ID_PLUGIN = "289"
    /**
     * Together with BIZ_ID_PLUGIN, this key heads the plugin sub-groups that follow. Each
     * sub-group has a VALUE_SUB_BIZ_ key, a MODULE_ label starting with "插件-" and its own events
     * or page.
     */
    const val VALUE_BIZ_PLUGIN = "dd_plugin"

    // 小额打款
    const val VALUE_SUB_BIZ_MICRO_PAYMENT = "micro_pay"
    const val MODULE_BIZ_PLUGIN_MICRO_PAYMENT = "插件-小额打款"
    /**
     * The support check and the batch check use unrelated texts ("supportMicroTransfer",
     * "batchCanMicroTransfer"), so neither is a prefix of the other.
     */
    const val EVENT_MICRO_PAYMENT_SUPPORT = "supportMicroTransfer"
    const val EVENT_MICRO_PAYMENT_ORDER_SUPPORT = "batchCanMicroTransfer"

    // 售后
    const val VALUE_SUB_BIZ_AFTER_SALES = "after_sales"
    const val MODULE_BIZ_PLUGIN_AFTER_SALES = "插件-申请售后"
    const val EVENT_AFTER_SALES_SUPPORT = "canApply"

    // 场景化推荐
    const val VALUE_SUB_BIZ_SCENE_RECOMMEND = "scene_recommend"
    const val MODULE_BIZ_PLUGIN_SCENE_RECOMMEND = "插件-场景化推荐"
    const val EVENT_SCENE_RECOMMEND_GET = "ddGetWaiterSettings"
    const val EVENT_SCENE_RECOMMEND_SET = "ddSetWaiterSettings"

    // 商品推荐
    const val VALUE_SUB_BIZ_PRODUCT_RECOMMEND = "product_recommend"
    const val MODULE_BIZ_PLUGIN_PRODUCT_RECOMMEND = "插件-商品推荐"
    /**
     * This sub-group has a page name but no event names.
     */
    const val PAGE_PRODUCT_RECOMMEND = "productRecommend"

    // 视频客服
    const val VALUE_SUB_BIZ_VIDEO_WAITER = "video_service"
    const val MODULE_BIZ_PLUGIN_VIDEO_WAITER = "插件-视频客服"
    const val EVENT_VIDEO_WAITER_CHECK = "checkVideoWaiterThreshold"

    /**
     * Follows the same key, label and event pattern as the plugin groups above, though its key
     * text "service_card" does not echo its name.
     */
    const val VALUE_SUB_BIZ_BUILDING = "service_card"
    const val MODULE_BIZ_PLUGIN_BUILDING = "插件-筑巢"
    const val EVENT_BUILDING_SERVICE_CHECK = "checkSendServiceCard"

    // 优惠券
    const val VALUE_SUB_BIZ_COUPON = "coupon"
    const val MODULE_BIZ_PLUGIN_COUPON = "插件-优惠券"
    /**
     * Same text "coupon" as VALUE_SUB_BIZ_COUPON above, so this page tag and that sub-business tag
     * are equal strings.
     */
    const val PAGE_COUPON = "coupon"
    const val EVENT_COUPON_LIST = "couponList"
    const val EVENT_COUPON_OBTAIN = "couponObtain"
    /**
     * "sendCoupons" is the tail of "authSendCoupons" only ignoring case, so a case-sensitive
     * contains test keeps EVENT_COUPON_SEND and EVENT_COUPON_CHECK_SEND apart.
     */
    const val EVENT_COUPON_SEND = "sendCoupons"
    const val EVENT_COUPON_CHECK_SEND = "authSendCoupons"
    const val EVENT_COUPON_CHECK = "couponCheck"

    // 邀评
    const val VALUE_SUB_BIZ_INVITE_EVALUATE = "invite_evaluate"
    /**
     * This sub-group has only a key and a label; the event text "chat_invite_evaluate" lives in
     * the chatting group as EVENT_INVITE_EVALUATE.
     */
    const val MODULE_BIZ_PLUGIN_INVITE_EVALUATE = "插件-邀评"

    // 催发货
    const val VALUE_SUB_BIZ_REMIND_DELIVERY = "remind_delivery"
    const val MODULE_BIZ_PLUGIN_REMIND_DELIVERY = "插件-催发货"
    const val EVENT_REMIND_DELIVERY = "ddCommonGenericInvoke"


    // 红包
    const val VALUE_SUB_BIZ_RED_PACKET = "red_packet"
    const val MODULE_BIZ_PLUGIN_RED_PACKET = "插件-红包"
    /**
     * Red packet is the one plugin sub-group with both a page name and events.
     */
    const val PAGE_SEND_RED_PACKET = "sendRedPacket"
    const val EVENT_RED_PACKET_CHECK_PAYMENT = "ddCheckPaymentHandle"
    const val EVENT_RED_PACKET_SEND = "sendB2CRedPacket"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    // 催单插件
    const val VALUE_SUB_BIZ_URGE_ORDER = "remind_order"
    /**
     * The urge-order sub-group has a submit event and a process event, with unrelated texts.
     */
    const val MODULE_BIZ_PLUGIN_URGE_ORDER = "插件-催单"
    const val EVENT_URGE_ORDER_SUBMIT = "ddSubmitInfo4B"
    const val EVENT_URGE_ORDER_PROCESS = "processUrgeOrder"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    const val BIZ_ID_PRODUCT = "294"
    /**
     * From here on, groups pair a BIZ_ID_, a short VALUE_SUB_BIZ_ key and a Chinese MODULE_ label.
     * The sub key usually drops the "dd_" prefix of the matching VALUE_BIZ_ key, so "dd_product"
     * becomes "product".
     */
    const val VALUE_SUB_BIZ_PRODUCT = "product"
    const val MODULE_BIZ_PRODUCT = "商品"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    // 群聊-营销群聊
    const val BIZ_ID_GROUP_CHAT = "296"
    /**
     * Unlike the other sub keys, this one keeps a "dd_" prefix, and it does not equal
     * VALUE_BIZ_GROUP_CHAT ("dd_group_chat").
     */
    const val VALUE_SUB_BIZ_GROUP_CHAT = "dd_marketing_group_chat"
    const val MODULE_BIZ_GROUP_CHAT = "群聊-营销群聊"

    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    // 会员
    const val BIZ_ID_VIP_SERVICE = "295"
    const val VALUE_SUB_BIZ_VIP_SERVICE = "vip"
    const val MODULE_BIZ_VIP_SERVICE = "会员"


    /************************************
     * http/tcp    Operation   value 定义
     ***********************************/
    //    订单
    const val BIZ_ID_ORDER = "293"
    /**
     * Follows the prefix-drop pattern: "dd_order" becomes "order".
     */
    const val VALUE_SUB_BIZ_ORDER = "order"
    const val MODULE_BIZ_ORDER = "订单"

    /************************************
     * 账号
     ***********************************/
    const val BIZ_ID_ACCOUNT = "292"
    const val VALUE_SUB_BIZ_ACCOUNT = "account"
    const val MODULE_BIZ_ACCOUNT = "账号"
    /************************************
     * 通讯录
     ***********************************/
    const val BIZ_ID_ADDRESS_BOOK = "300"
    /**
     * Same "contact" text as VALUE_SUB_BIZ_SEARCH_CONTACT under search, so the two are equal by
     * value.
     */
    const val VALUE_SUB_BIZ_CONTACT = "contact"
    const val MODULE_BIZ_ADDRESS_BOOK = "通讯录"
    /************************************
     * 关联问题
     ***********************************/
    const val BIZ_ID_RELATED_ISSUES = "299"
    const val VALUE_SUB_BIZ_RELATED_ISSUES = "related_issues"
    const val MODULE_BIZ_RELATED_ISSUES = "关联问题"
    /**
     * This page name and the welcome-message, phrase, robot and scene page names all end in
     * "Setting".
     */
    const val PAGE_RELATED_ISSUES_SETTING = "relatedIssuesSetting"
    /************************************
     * 欢迎语设置
     ***********************************/
    const val BIZ_ID_WELCOME_MESSAGE = "291"
    const val VALUE_SUB_BIZ_WELCOME_MESSAGE = "welcome_msg"
    const val MODULE_BIZ_WELCOME_MESSAGE = "欢迎语"
    const val PAGE_WELCOME_MESSAGE_SETTING = "welcomeMessageSetting"
    /************************************
     * 快捷短语设置
     ***********************************/
    const val BIZ_ID_QUICK_PHRASE = "290"
    /**
     * Quick phrase is the only group here whose one id and label cover two sub keys, a list key
     * and a setting key, plus a settings page.
     */
    const val VALUE_SUB_BIZ_PHRASE_LIST = "phrase_list"
    const val VALUE_SUB_BIZ_PHRASE_SETTING = "phrase_setting"
    const val MODULE_BIZ_QUICK_PHRASE = "快捷短语"
    const val PAGE_PHRASE_SETTING = "phraseSetting"
    /************************************
     * 表情
     ***********************************/
    const val BIZ_ID_EMOJI = "304"
    const val VALUE_SUB_BIZ_EMOJI = "emoji"
    const val MODULE_BIZ_EMOJI = "表情"
    /************************************
     * 数据库
     ***********************************/
    const val BIZ_ID_DATABASE = "306"
    const val VALUE_SUB_BIZ_DATABASE = "database"
    const val MODULE_BIZ_DATABASE = "数据库"
    /************************************
     * 客服考试
     ***********************************/
    const val BIZ_ID_EXAM = "288"
    const val VALUE_SUB_BIZ_EXAM = "exam"
    const val MODULE_BIZ_EXAM = "客服考试"

    /************************************
     * 异常
     ***********************************/
    const val BIZ_ID_EXCEPTION = "303"
    const val MODULE_BIZ_EXCEPTION = "异常"
    /**
     * Same "failure" text as RESULT_FAILURE and EVENT_EXCEPTION_FAILURE.
     */
    const val VALUE_SUB_BIZ_FAILURE = "failure"

    /************************************
     * 文件
     ***********************************/
    const val BIZ_ID_FILE = "305"
    /**
     * Both file sub keys share BIZ_ID_FILE and MODULE_BIZ_FILE.
     */
    const val VALUE_SUB_BIZ_UPLOAD = "upload"
    const val VALUE_SUB_BIZ_FILE_IMAGE = "file_image"
    const val MODULE_BIZ_FILE = "文件"

    /************************************
     * 机器人客服
     ***********************************/
    const val BIZ_ID_ROBOT = "298"
    const val VALUE_SUB_BIZ_ROBOT = "robot"
    const val MODULE_BIZ_ROBOT = "机器人客服"

    /************************************
     * 举报
     ***********************************/
    const val BIZ_ID_RISK_REPORT = "297"
    const val VALUE_SUB_BIZ_RISK_REPORT = "report"
    const val MODULE_BIZ_RISK_REPORT = "举报"

    /************************************
     * 会话列表\联系人\聊天历史纪录
     ***********************************/
    const val BIZ_ID_SEARCH = "527"
    /**
     * The three search sub keys share BIZ_ID_SEARCH and MODULE_BIZ_SEARCH; "contact" repeats the
     * text of VALUE_SUB_BIZ_CONTACT.
     */
    const val VALUE_SUB_BIZ_SEARCH_CHAT = "chat"       //聊天记录
    const val VALUE_SUB_BIZ_SEARCH_CONTACT = "contact"  //联系人
    const val VALUE_SUB_BIZ_SEARCH_GROUP = "group" //会话列表
    const val MODULE_BIZ_SEARCH = "搜索"

    /************************************
     * 聊天窗口更多操作中的快速入口
     ***********************************/
    const val VALUE_SUB_BIZ_QUICK_ENTRY = "QUICK_ENTRY"     //快速入口

    /************************************
     * 聊天列表
     ***********************************/
    const val BIZ_ID_CHAT_LIST = "301"
    const val MODULE_BIZ_CHAT_LIST = "会话列表"
    /**
     * Both chat-list sub keys share BIZ_ID_CHAT_LIST and MODULE_BIZ_CHAT_LIST.
     */
    const val VALUE_SUB_BIZ_CUSTOMER_FLAG = "customer_flag"     //客户标记
    const val VALUE_SUB_BIZ_CHAT_LIST = "chat_list"     //聊天列表

    /************************************
     * 卡片
     ***********************************/
    const val VALUE_SUB_BIZ_CARD = "biz_card"

    /************************************
     * 聊天窗口
     ***********************************/
    const val BIZ_ID_CHATTING = "302"
    const val MODULE_BIZ_CHATTING = "聊天窗口"
    /**
     * Both chatting sub keys share BIZ_ID_CHATTING and MODULE_BIZ_CHATTING; "message" is a prefix
     * of "message_list", so startsWith("message") matches both.
     */
    const val VALUE_SUB_BIZ_CHATTING_MESSAGE_LIST = "message_list"     //加载聊天记录
    const val VALUE_SUB_BIZ_CHATTING_MESSAGE = "message"     //消息

    /************************************
     * TN模块
     ***********************************/
    const val BIZ_ID_TN_MODULE = "881"
    const val MODULE_BIZ_TN_MODULE = "TN模块"
    /**
     * The TN group holds exactly one event name.
     */
    const val EVENT_TN_CARD_RENDER = "tnCardRender"

    /************************************
     * 长连接
     ***********************************/
    const val BIZ_ID_CONNECTION = "309"
    /**
     * A bracketed label like MODULE_BIZ_CHAT_LIST_COST; the connection group has no VALUE_SUB_BIZ_
     * key.
     */
    const val MODULE_CONNECTION = "【咚咚-长连接】"

    // 页面
    const val PAGE_CHAT_LIST = "chatList"
    /**
     * Page names are camelCase and distinct from one another. PAGE_CONNECTION's text "core" does
     * not echo its name.
     */
    const val PAGE_ADDRESS_BOOK = "addressBook"
    const val PAGE_CHATTING = "chatting"
    const val PAGE_ORDER_LIST = "orderList"
    const val PAGE_ORDER_DETAIL = "orderDetail"
    const val PAGE_ROBOT_SETTING = "robotSetting"
    const val PAGE_SCENE_SETTING = "sceneSetting"
    const val PAGE_SEARCH = "search"
    const val PAGE_CONNECTION = "core"

    /************************************
     * sdk 异常
     ***********************************/
    const val EVENT_ACCOUNT_SWITCH_STATUS = "waiter_status_switch"
    /**
     * Event names in this group mix camelCase, PascalCase ("UserStatusSwitchDialog") and "dd_"
     * snake_case, so casing must be copied exactly.
     */
    const val EVENT_USER_STATUS_SWITCH_DIALOG = "UserStatusSwitchDialog"
    const val EVENT_WORKBENCH_CENTER_HANDLER = "sendHandleMessage"
    const val EVENT_WIDGETS_SMILY_EDIT_TEXT = "simlyEditText"
    const val EVENT_WIDGETS_SWIPE_MENU = "widgetsSwipeMenu"
    const val EVENT_WIDGETS_TEXT_SELECTION = "textSelection"
    const val EVENT_SERIALIZATION = "dd_serialization"
    const val EVENT_COMPRESS_IMAGE_FAILED = "compressImageFailed"
    const val EVENT_MSG_SEND = "dd_msg_send"
    const val EVENT_QUERY_INVOICE_BTN_SHOW = "queryInvoiceBtnShow"

    /**
     * Two fetch-and-send quick-card names, then person and group variants of the quick-reply
     * fetch.
     */
    const val EVENT_FETCH_QUICK_CARD = "fetchQuickCard"
    const val EVENT_SEND_QUICK_CARD = "sendQuickCard"
    const val EVENT_FETCH_PERSON_QUICK_REPLY = "fetchPersonQuickReply"
    const val EVENT_FETCH_GROUP_QUICK_REPLY = "fetchGroupQuickReply"

    /**
     * A query and send pair for bad-review recovery; the two texts share "BadReviewsRecover" but
     * neither is a prefix of the other.
     */
    const val EVENT_QUERY_SHOW_BAD_REVIEWS_RECOVER = "queryShowBadReviewsRecover"
    const val EVENT_SEND_BAD_REVIEWS_RECOVER_CARD = "sendBadReviewsRecoverCard"
}
