/*
 * String keys for UI events, implicitly public static final as interface fields. Sender and
 * receiver meet on the string value, so each value must stay distinct.
 */
package com.jd.sdk.imui.bus;

public interface UIEventKey {
    String LOAD_SESSIONS_FINISH = "load_session_finish";
    String READ_ALL_MESSAGE = "read_all_message";
    String MAIN_PAGE_READY = "main_page_ready";
    String CREATE_GROUP = "create_group";
    String CHATTING_FINISHED = "chatting_finished";
    String VOICE_MESSAGE_RECORD_EVENT = "voice_record_event";
    String VOICE_MESSAGE_PLAY_EVENT = "voice_play_event";
    String VOICE_SWITCH_PLAY_MODE = "voice_switch_play_mode";
    String DEL_SESSION = "del_session";
    String CLEAR_CHAT_HISTORY = "clear_chat_history";
    String UPDATE_SELECT_MEMBER = "update_select_member";
    String UPDATE_USER_AVATAR = "update_user_avatar";
    String RANGE_CHANGED_REPLAY_VOICE = "range_changed_replay_voice";
    /**
     * The name and the value differ here: the value is "update_group_notice". Changing it moves
     * every user of the constant to a new key.
     */
    String GROUP_CHATTING_NOTICE_UPDATED = "update_group_notice";
    String FORWARD_OR_SEND_MESSAGE_SUCCEED = "forward_or_send_message_succeed";
}
