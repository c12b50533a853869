/*
 * Declares the set of event type strings plus a plain carrier object for one event. A sender sets
 * the type in the constructor and fills the maps and ids by direct field access. Matching is by
 * exact string value, and the values mix upper-case names with lower-case forms, so code that
 * compares types must use these constants rather than retyped literals.
 */
package jd.dd.jdbimtaronativemodule.event;

import java.util.HashMap;

public class TnEvent {

    /**
     * These three values equal their constant names. Most of the later constants use lower-case
     * values instead.
     */
    public static final String TYPE_QUERY_CHAT_INFO = "TYPE_QUERY_CHAT_INFO";
    public static final String TYPE_UPDATE_CHAT_INFO = "TYPE_UPDATE_CHAT_INFO";
    public static final String TYPE_UPDATE_CHANGE = "TYPE_UPDATE_CHANGE";

    public static final String TYPE_CALL_PHONE = "TYPE_CALL_PHONE";
    public static final String TYPE_SEND_CHAT_MESSAGE_42 = "type_send_chat_message_42";

    public static final String TYPE_SEND_ORDER_MESSAGE = "type_send_order_message";
    public static final String TYPE_OPEN_ORDER_PAGE = "type_open_order_page";
    public static final String TYPE_RESELECT_ORDER_SEND = "type_reselect_order_send";
    public static final String TYPE_SEND_TEXT_MESSAGE = "type_send_text_message";
    public static final String TYPE_SEND_EVENT_MESSAGE = "type_send_event_message";
    public static final String TYPE_SCROLL_BOTTOM = "type_scroll_bottom";
    public static final String TYPE_OPEN_WARE_PAGE = "type_open_ware_page";
    public static final String TYPE_OPEN_APP = "type_open_app";
    public static final String TYPE_BUILD_EVENT_MSG = "TYPE_BUILD_EVENT_MSG";
    public static final String TYPE_OPEN_DIALOG = "type_open_dialog";
    public static final String TYPE_CLOSE_SESSION = "type_close_session";
    public static final String TYPE_OPEN_WEB_DIALOG = "type_open_web_dialog";
    public static final String TYPE_PREVIEW_PICTURE = "type_preview_picture";
    /**
     * The value differs from the constant name because it includes an extra "open", so anything
     * matching on the raw text must use this value.
     */
    public static final String TYPE_VIDEO_PLAY_CHECK = "type_open_video_play_check";
    public static final String TYPE_CALL_PRIVACY_PHONE = "TYPE_CALL_PRIVACY_PHONE";
    public static final String TYPE_SHOW_PHONE_DIALOG = "type_show_phone_dialog";
    public static final String TYPE_DELETE_MSG_WITH_NATIVE_ID = "type_delete_msg_with_native_id";
    public static final String TYPE_GET_COLOR_NORMAL_PARAMS = "TYPE_GET_COLOR_NORMAL_PARAMS";

    /**
     * Only type is set by the constructor. The maps and ids stay null until the caller assigns
     * them, so readers must check for null.
     */
    public String type;
    public HashMap<String, Object> hashMap;
    public String pageUUID;
    public String uuid;
    /**
     * Kept as a separate map from hashMap, which lets a handler return results on the same object
     * it received.
     */
    public HashMap<String, Object> responseParams;

    public TnEvent(String type) {
        this.type = type;
    }
}
