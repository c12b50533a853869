/*
 * Runs an in-process event bus on LocalBroadcastManager. Each static notify method builds an
 * Intent with the one shared action, names its event under KEY_EVENT, puts its payload under
 * positional keys and sends it through the process-wide local broadcast manager. An instance of
 * the class is the receiving side: once registered for ACTION, it passes each delivered Intent
 * unchanged to its BaseHelper, which must branch on the KEY_EVENT string. Senders and handler
 * share nothing but these string constants, so the key and type each method writes is the contract
 * the handler must read back. Delivery is asynchronous and stays inside the app process.
 */
package jd.dd.platform.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import jd.dd.DDApp;
import jd.dd.config.request.SwitchPojo;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.down.down_get_rosters;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.util.TimeTracker;

/**
 * 统一管理App内的本地广播通知
 */
final public class BCLocaLightweight  extends BroadcastReceiver {
    /**
     * Every intent sent here uses this one action, so a receiver registered for it gets every
     * event and must dispatch on KEY_EVENT, since the event string alone tells them apart.
     */
    public static final String ACTION = "local.notify";

    /**
     * Extra key holding the event name; each sender writes one of the EVENT_ constants here.
     * KEY_VALUE through KEY_VALUE9 are positional slots whose meaning and type change per event,
     * so a handler must use the getter matching what that event's sender put, e.g. getIntExtra for
     * an int, getStringExtra for a String.
     */
    public static final String KEY_EVENT = "key";
    public static final String KEY_EVENT_ID = "key.id";
    public static final String KEY_VALUE = "value";
    public static final String KEY_VALUE2 = "value2";
    public static final String KEY_VALUE3 = "value3";
    public static final String KEY_VALUE4 = "value4";
    public static final String KEY_VALUE5 = "value5";
    public static final String KEY_VALUE6 = "value6";
    public static final String KEY_VALUE7 = "value7";
    public static final  String KEY_VALUE8 = "value8";
    public static final String KEY_VALUE9 = "value9";
    public static final String KEY_MSG = "key.msg";
    public static final String KEY_RESULT = "key.result";

    public static final int RESULT_DEFAULT = 0;
    public static final int RESULT_OK = 1;
    public static final int RESULT_FAILURE = 2;
    public static final int RESULT_NO_DATA = 4;

    /**
     * Event names are matched by exact string, so handlers should compare against these constants
     * rather than retyped text; two events sharing a string could not be told apart.
     */
    public static final String EVENT_BACKTOFONT_LIFECYCLE_AND_GET_SESSION_LOG = "chat_getchatsessionlog_for_back";
    public static final String EVENT_AFTER_REVOKE_MESSAGE = "after_left_revoke_message";
    public static final String EVENT_DOWNLOAD_TASKER_FINISHED = "download_finished";
    public static final String EVENT_REVOKE_MESSAGE = "left_revoke_message";
    public static final String EVENT_REFRESH_ALL_UNREAD_MSG_COUNT = "refresh_all_unread";
    public static final String EVENT_UPDATE_CHATLIST_UNREAD_COUNT = "update_chatlist_unread_count";
    public static final String EVENT_UPDATE_CHATLIST_WITH_DRAFT = "update_chatlist_with_draft";
    public static final String EVENT_UPDATE_CHAT_LIST = "event_update_chat_list";
    public static final String EVENT_UPDATE_CONSULT_UNREAD = "update_consult_unread";
    /**
     * 切换聊天、回复已完成
     * */
    public static final String EVENT_CHATTING_FINISH = "chat_finished";
    /**
     * 开始聊天
     * */
    public static final String EVENT_CHATTING_START = "start_chatting";
    public static final String EVENT_ACCOUNT_INFO_LOADED = "account_info_loaded";
    public static final String EVENT_EMPTY_ALL_MSG = "empty_all_msg";
    public static final String EVENT_CHAT_MESSAGE_CLEARED = "chat_message_cleared";
    public static final String EVENT_CHAT_LIST_CLEARED = "chat_list_cleared";
    public static final String EVENT_CHAT_UI_CHANGE = "chat_ui_change";

    public static final String EVENT_CLEAR_ALL_CHATS = "event_clear_all_chats";

    public static final String EVENT_UPDATE = "ieq_version_control";
    public final static String EVENT_SHOW_LOGIN_POP = "event_show_login_pop";
    public final static String EVENT_CHAT_TRANSLATE_RESULT = "event_chat_translate_result";
    public final static String EVENT_CHAT_SESSION_LOG_END="event_chat_session_log_end";
    public final static String EVENT_GROUP_CHAT_SESSION_LOG_END="event_group_chat_session_log_end";
    public final static String EVENT_NEW_MSG_NOTIFY="new_msg_notify";
    public final static String EVENT_IMAGEUPLOAD_CREATE="image_upload_create";
    public final static String EVENT_FIND_PWD_SUCCESS="find_bac_pwd";
    public final static String EVENT_LOGIN_SUCCESS="login_success";
    public final static String EVENT_REGIST_SUCCESS="regist_success";
    public final static String EVENT_SHARE_PHOTO="share_photo";
    public final static String EVENT_ADD_CONTACT="add_contact";
    public final static String EVENT_START_CHAT_BY_UID="start_chat_by_uid";
    public static final String EVENT_TRANSFER_CLICK = "transfer_waiter";
    public static final String EVENT_TRANSFER_GROUP = "transfer_group";
    public static final String EVENT_NOTICE_CHANGED = "notice_changed";
    public final static String EVENT_SCROLL_CHAT_LIST="event_scroll_chat_list";
    public static final String EVENT_REMOVE_ROSTER="removeRoster";
    public static final String EVENT_REMOVE_LABEL="removeLabel";
    public static final String EVENT_TOGGLE_PROGRESS = "toggle_progress";
    public static final String EVENT_GET_ROSTERS="getRosters";
    public static final String EVENT_ORGANIZATION_UPDATE="organizationUpdate";
    public static final String EVENT_UPDATE_CONTACT_INFO="update_contact_info";
    public static final String EVENT_FINISH_ACTIVITY="finish";
    public static final String EVENT_GET_LABELS="getLabels";
    public static final String EVENT_SET_LABEL="setLabel";
    public static final String EVENT_REFRESH_QUICK_REPLAY = "refresh_quick_reply";
    public static final String EVENT_MODIFY_ROSTER = "event_modify_roster";
    public static final String EVENT_IMAGEUPLOAD_COMPLETE = "image_upload_complete";
    public static final String EVENT_IMAGEUPLOAD_ERR = "image_upload_err";
    public static final String EVENT_VIDEOUPLOAD_ERROR = "video_upload_error";
    public static final String EVENT_VIDEOUPLOAD_COMPLETE = "video_upload_complete";
    public static final String EVENT_EMOJI_DATA_UPDATE = "event_emoji_data_update";
    public static final String EVENT_NOT_IN_GROUP_CHAT = "event_not_in_group_chat";
    public static final String EVENT_GROUP_IN_SUCCESS = "event_group_in_success";
    public static final String EVENT_RIGHT_MSG_READ = "event_right_msg_read";
    public static final String EVENT_BIND_PHONE_SUCCESS = "bind_phone_success";
    public static final String EVENT_SYSTEM_NOTICE = "event_system_notice";
    public final static String EVENT_REMOVE_PIN="pin";
    public final static String EVENT_REMOVE_LABEL_ID="removeLabelID";
    public final static String EVENT_REMOVE_APP_TYPE="appType";
    public final static String EVENT_CHAT_DND="event_chat_dnd";
    public static final String EVENT_AUTO_REPLY = "unlockGesture";
    public static final String EVENT_RELOAD_RELATION_QUESTION_DATA = "reload_relation_question_data";
    public static final String EVENT_RECEPTION_INFO_UPDATE = "event_reception_info_update";
    public static final String EVENT_IEP_ERP_GET = "iep_erp_get";
    public static final String EVENT_IEP_ERP_SET = "iep_erp_set";
    public static final String EVENT_IEP_SET_SIGNATURE = "iep_set_signature";
    @Deprecated
    public static final String EVENT_RECOMMEND_WORD_DELIVER = "event_recommend_word_deliver";
    public static final String EVENT_IEP_MESSAGE_HIDDEN = "iep_message_hidden";
    public static final String EVENT_TEXT_MSG_REVOKE_REEDIT_NOTIFY = "event_text _msg_revoke_reedit_notify";
    public static final String EVENT_GO_TO_SEARCH = "event_go_to_search";
    public static final String EVENT_ORDER_STATUS_UPDATE = "event_order_status_update";
    public static final String EVENT_PC_ONLINE_STATUS_NOTIFY = "event_pc_online_status_notify";
    public static final String EVENT_VIDEO_MSG_STATUS_NOTIFY = "event_video_msg_status_notify";
    public static final String EVENT_SWITCH_REQUEST_UPDATE = "event_switch_request_update";
    public static final String EVENT_AI_SALES = "event_ai_sales";

    /**
     * 接收通知后交给它处理
     */
    BaseHelper mHelper;

    /**
     * Stores the helper that every received intent is forwarded to; onReceive dereferences it
     * without a check, so it must be non-null. Nothing arrives until the instance is registered
     * with LocalBroadcastManager under ACTION.
     */
    public BCLocaLightweight(BaseHelper helper){
        mHelper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands over the whole Intent, event name and payload included, with no filtering;
        // LocalBroadcastManager runs this on the main thread, so the helper's handling should not
        // block.
        mHelper.onLocalLightweightNotify(intent);
    }

    /**
     * Carries no payload: the event name alone is the whole message.
     */
    public static void notifyBackToFontGetSeesionLog(Context context) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, BCLocaLightweight.EVENT_BACKTOFONT_LIFECYCLE_AND_GET_SESSION_LOG);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Takes the application context from DDApp instead of a parameter, so it can be called where
     * no Context is at hand; LocalBroadcastManager keeps one instance per process, so this reaches
     * the same receivers as passing any context.
     */
    public static void notifyShowLoginPop(String extendValue) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, BCLocaLightweight.EVENT_SHOW_LOGIN_POP);
        intent.putExtra(KEY_VALUE, extendValue);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

    /**
     * The body object is attached through whichever Serializable or Parcelable putExtra overload
     * its type matches, and the handler reads it back from KEY_VALUE the same way.
     */
    public static void notifyChatTranslateResult(Context context, chat_translate_result.Body body) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_CHAT_TRANSLATE_RESULT);
        intent.putExtra(KEY_VALUE, body);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Message id goes in KEY_VALUE and local file path in KEY_VALUE2; the video error and
     * completion events use the same two slots, only the event name differs.
     */
    public static void notifyImageUpLoadErr(Context context, String chatMsgid, String userFilePath) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_IMAGEUPLOAD_ERR);
        intent.putExtra(KEY_VALUE, chatMsgid);
        intent.putExtra(KEY_VALUE2, userFilePath);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void notifyVideoUpLoadErr(Context context, String chatMsgid, String userFilePath) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_VIDEOUPLOAD_ERROR);
        intent.putExtra(KEY_VALUE, chatMsgid);
        intent.putExtra(KEY_VALUE2, userFilePath);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Sends only the message id, in KEY_VALUE.
     */
    public static void notifyImageCreat(Context context, String chatMsgid) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_IMAGEUPLOAD_CREATE);
        intent.putExtra(KEY_VALUE, chatMsgid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sends EVENT_AUTO_REPLY with the path string in KEY_VALUE and the BaseMessage object in
     * KEY_VALUE2.
     */
    public static void notifyAddChatAutoReply(Context context, String userFilePath,BaseMessage message) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_AUTO_REPLY);
        intent.putExtra(KEY_VALUE, userFilePath);
        intent.putExtra(KEY_VALUE2, message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Same id and path slots as the image error event plus a third, KEY_VALUE3 for type, so a
     * handler can reuse its id/path reading for both outcomes.
     */
    public static void notifyImageUpLoadComplete(Context context, String chatMsgid, String userFilePath, String type) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_IMAGEUPLOAD_COMPLETE);
        intent.putExtra(KEY_VALUE, chatMsgid);
        intent.putExtra(KEY_VALUE2, userFilePath);
        intent.putExtra(KEY_VALUE3, type);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void notifyVideoUpLoadComplete(Context context, String chatMsgid, String userFilePath) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_VIDEOUPLOAD_COMPLETE);
        intent.putExtra(KEY_VALUE, chatMsgid);
        intent.putExtra(KEY_VALUE2, userFilePath);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }



    /**
     * Only KEY_VALUE2 is filled; KEY_VALUE stays absent, so a handler reading it gets null.
     */
    public static void notifyReeditRevokeTextMsg(String content) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_TEXT_MSG_REVOKE_REEDIT_NOTIFY);
        intent.putExtra(KEY_VALUE2, content);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

    /**
     * No payload; the event name is the whole message.
     */
    public static void notifySetLabel(Context context) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_SET_LABEL);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * No payload; the event name is the whole message.
     */
    public static void notifyGetLabels(Context context) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_GET_LABELS);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Tip text goes in KEY_VALUE, the revoked request message object in KEY_VALUE2.
     */
    public static void notifyAfterRevokeMessage(Context context, String mMsgTips, BaseMessage request_message) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_AFTER_REVOKE_MESSAGE);
        intent.putExtra(KEY_VALUE, mMsgTips);
        intent.putExtra(KEY_VALUE2, request_message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * The two ids sit in KEY_VALUE and KEY_VALUE2; status is a primitive int in KEY_VALUE3, so the
     * handler must read it with getIntExtra.
     */
    public static void notifyVideoMessageStatus(Context context, String mMsgId, String lMsgId,int status) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_VIDEO_MSG_STATUS_NOTIFY);
        intent.putExtra(KEY_VALUE, mMsgId);
        intent.putExtra(KEY_VALUE2, lMsgId);
        intent.putExtra(KEY_VALUE3, status);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * File path comes first in KEY_VALUE and message id second in KEY_VALUE2, the reverse of the
     * upload events, where the id comes first.
     */
    public static void notifyDownloadTaskerFinished(Context context, String filePath,String chatMsgId) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_DOWNLOAD_TASKER_FINISHED);
        intent.putExtra(KEY_VALUE, filePath);
        intent.putExtra(KEY_VALUE2, chatMsgId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Both values are Strings, count included, so the handler reads count with getStringExtra and
     * must parse it if it needs a number.
     */
    public static void notifyChatListScroll(String lastItemId,String count) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_SCROLL_CHAT_LIST);
        intent.putExtra(KEY_VALUE, lastItemId);
        intent.putExtra(KEY_VALUE2, count);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

    /**
     * No payload; receivers refresh contact data on the event alone.
     */
    public static void notifyContactsUpdate(Context context) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_UPDATE_CONTACT_INFO);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * The account is attached as a TbAccountInfo object extra in KEY_VALUE.
     */
    public static void notifyAccountInfoLoaded(Context context, TbAccountInfo account) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_ACCOUNT_INFO_LOADED);
        intent.putExtra(KEY_VALUE, account);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * userId travels in KEY_VALUE9, not KEY_VALUE; notifyClearAllChats carries its user id in
     * KEY_VALUE instead, so handlers for the two events read different keys.
     */
    @Deprecated
    public static void notifyEmptyAllMsg(Context context,String userId) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_EMPTY_ALL_MSG);
        intent.putExtra(KEY_VALUE9, userId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void notifyClearAllChats(String userId) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_CLEAR_ALL_CHATS);
        intent.putExtra(KEY_VALUE, userId);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

    /**
     * online is a primitive int in KEY_VALUE2, read back with getIntExtra.
     */
    public static void notifyPCOnlineStatus(String account,int online) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_PC_ONLINE_STATUS_NOTIFY);
        intent.putExtra(KEY_VALUE, account);
        intent.putExtra(KEY_VALUE2, online);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

    /**
     * The unread number is passed and stored as a String.
     */
    public static void notifyConsultUnread(String num) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_UPDATE_CONSULT_UNREAD);
        intent.putExtra(KEY_VALUE, num);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

    /**
     * Slot order differs from parameter order: sessionId goes to KEY_VALUE2, lastItemId to
     * KEY_VALUE3, msgcontent to KEY_VALUE9. Example: arguments (ctx, "u1", "m9", "s2", "hi") give
     * KEY_VALUE=u1, KEY_VALUE2=s2, KEY_VALUE3=m9, KEY_VALUE9=hi.
     */
    public static void notifyChatMessageCleared(Context context, String userId, String lastItemId,String sessionId,String msgcontent) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_CHAT_MESSAGE_CLEARED);
        intent.putExtra(KEY_VALUE, userId);
        intent.putExtra(KEY_VALUE2, sessionId);
        intent.putExtra(KEY_VALUE3, lastItemId);
        intent.putExtra(KEY_VALUE9, msgcontent);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * No payload; the event name is the whole message.
     */
    public static void notifyChatUiChange(Context context) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_CHAT_UI_CHANGE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * dnd is a String in KEY_VALUE2, next to the session id in KEY_VALUE.
     */
    public static void notifyChatDnd(String sessionId,String dnd) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_CHAT_DND);
        intent.putExtra(KEY_VALUE, sessionId);
        intent.putExtra(KEY_VALUE2, dnd);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }
    public static void notifyChatListCleared(Context context, String chatId) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_CHAT_LIST_CLEARED);
        intent.putExtra(KEY_VALUE, chatId);
        // The same chat id is also written under KEY_VALUE9, so a handler reading either key gets
        // it.
        intent.putExtra(KEY_VALUE9, chatId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 开始聊天
     * @param context
     */
    public static void notifyStartChatting(Context context, Bundle data) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        // The caller's bundle is copied in first and KEY_EVENT written afterwards, so any
        // KEY_EVENT entry inside data is overwritten and the event is always EVENT_CHATTING_START;
        // swapping these two lines would let data replace the event name.
        intent.putExtras(data);
        intent.putExtra(KEY_EVENT, EVENT_CHATTING_START);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // sendBroadcast only queues delivery, so the receivers' handling can run after this line
        // has started the TS_SESSION timer.
        TimeTracker.start(TimeTracker.TrackEvent.TS_SESSION);
    }

    /**
     * 刷新全部未读消息数
     * @param context
     */
    public static void notifyRefreshAllUnreadMsgCount(Context context,String allUnreadCount, String name) {
        // Total unread count is a String in KEY_VALUE; name rides in KEY_VALUE9.
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_REFRESH_ALL_UNREAD_MSG_COUNT);
        intent.putExtra(KEY_VALUE, allUnreadCount);
        intent.putExtra(KEY_VALUE9, name);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * autoJoinSession is a primitive boolean in KEY_VALUE2, read back with getBooleanExtra.
     */
    public static void notifyReceptionInfoUpdate(String id, boolean autoJoinSession) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_RECEPTION_INFO_UPDATE);
        intent.putExtra(KEY_VALUE, id);
        intent.putExtra(KEY_VALUE2, autoJoinSession);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

    /**
     * The word travels as a String in KEY_VALUE.
     */
    public static void notifyRecommendWordDeliver(String recommendWord) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_RECOMMEND_WORD_DELIVER);
        intent.putExtra(KEY_VALUE, recommendWord);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

    /**
     * The pin travels as a String in KEY_VALUE.
     */
    public static void notifyGoToSearch(String pin) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_GO_TO_SEARCH);
        intent.putExtra(KEY_VALUE, pin);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

    /**
     * 刷新会话列表的未读数及底部tab上的未读数
     * @param context
     * @param chatId
     * @param unreadCount
     */
    public static void notifyRefreshMsgListUnreadCount(Context context,String chatId, String sessionId, int unreadCount,int subCount) {
        // 在会话列表显示消息
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        // Four slots: chat id in KEY_VALUE, the two counts as primitive ints in KEY_VALUE2 and
        // KEY_VALUE3, and session id in KEY_VALUE4, although sessionId is the second parameter.
        intent.putExtra(KEY_EVENT, EVENT_UPDATE_CHATLIST_UNREAD_COUNT);
        intent.putExtra(KEY_VALUE, chatId);
        intent.putExtra(KEY_VALUE2, unreadCount);
        intent.putExtra(KEY_VALUE3, subCount);
        intent.putExtra(KEY_VALUE4, sessionId);
        // 通知宿主刷新未读总数
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    /**
     * Draft goes in KEY_VALUE2 and sessionId in KEY_VALUE3, while the unread-count update keeps
     * sessionId in KEY_VALUE4, so the two handlers cannot share slot-reading code.
     */
    public static void notifyRefreshMsgListWithDraft(Context context, String chatId, String sessionId, String draft) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_UPDATE_CHATLIST_WITH_DRAFT);
        intent.putExtra(KEY_VALUE, chatId);
        intent.putExtra(KEY_VALUE2, draft);
        intent.putExtra(KEY_VALUE3, sessionId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The message is attached as a TbChatMessages object in KEY_VALUE.
     */
    public static void notifyPhotoShare(Context context, TbChatMessages msg) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_SHARE_PHOTO);
        intent.putExtra(KEY_VALUE, msg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }
    /**
     * Four Strings in parameter order: chat id, session id, source and type in KEY_VALUE through
     * KEY_VALUE4.
     */
    public static void notifyRevokeMessage(Context context, String chatId, String sessionId,String source,String type) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_REVOKE_MESSAGE);
        intent.putExtra(KEY_VALUE, chatId);
        intent.putExtra(KEY_VALUE2, sessionId);
        intent.putExtra(KEY_VALUE3, source);
        intent.putExtra(KEY_VALUE4, type);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }
    /**
     * The roster change body is the only payload, in KEY_VALUE.
     */
    public static void notifyModifyRoster(Context context, down_modify_roster.Body body) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_MODIFY_ROSTER);
        intent.putExtra(KEY_VALUE,body);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    /**
     * value is a boxed Long, so Java overload resolution picks the Serializable putExtra before
     * the primitive long one; the object itself, or null, is what gets stored in KEY_VALUE.
     */
    public static void notifyGetRosters(Context context, Long value,down_get_rosters.Body body) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_GET_ROSTERS);
        intent.putExtra(KEY_VALUE, value);
        intent.putExtra(KEY_VALUE2, body);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Chat id only, as a String in KEY_VALUE.
     */
    public static void notifyTransfer(Context context,String chatId) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_TRANSFER_CLICK);
        intent.putExtra(KEY_VALUE, chatId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * groupId is a primitive long in KEY_VALUE, so the handler needs getLongExtra; the unread
     * count comes as a String in KEY_VALUE3.
     */
    public static void notifyTransferGroup(Context context,long groupId,String groupName,String unreadCount) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_TRANSFER_GROUP);
        intent.putExtra(KEY_VALUE, groupId);
        intent.putExtra(KEY_VALUE2, groupName);
        intent.putExtra(KEY_VALUE3, unreadCount);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The pin is the only payload, in KEY_VALUE.
     */
    public static void notifyNoticeChanged(Context context, String pin) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, BCLocaLightweight.EVENT_NOTICE_CHANGED);
        intent.putExtra(KEY_VALUE, pin);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * The message goes in KEY_VALUE and isNew as a primitive boolean in KEY_VALUE2, read with
     * getBooleanExtra.
     */
    public static void notifyUpdateChatList(Context mStartContext, TbChatMessages msg, boolean isNew) {
        Intent drawIntent = new Intent(BCLocaLightweight.ACTION);
        drawIntent.putExtra(BCLocaLightweight.KEY_EVENT, BCLocaLightweight.EVENT_UPDATE_CHAT_LIST);
        drawIntent.putExtra(BCLocaLightweight.KEY_VALUE, msg);
        drawIntent.putExtra(BCLocaLightweight.KEY_VALUE2, isNew);
        LocalBroadcastManager.getInstance(mStartContext).sendBroadcast(drawIntent);
    }

    /**
     * Delegates with 0, which the overload treats as no value, so the intent carries no KEY_VALUE
     * at all.
     */
    public static void notifyRefreshQuickReplay(Context context) {
        notifyRefreshQuickReplay(context,0);
    }

    public static void notifyRefreshQuickReplay(Context context,int notify) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_REFRESH_QUICK_REPLAY);
        // Zero is left out rather than written, so a handler cannot tell an explicit 0 from the
        // no-argument call and sees only its getIntExtra default. Example: notify=3 puts 3 under
        // KEY_VALUE; notify=0 leaves the key absent.
        if(notify!=0){
            intent.putExtra(KEY_VALUE, notify);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * No Context parameter; the application context from DDApp is used and no payload is sent.
     */
    public static void notifyEmojiDataUpdate() {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_EMOJI_DATA_UPDATE);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

    /**
     * The pin is the only payload, in KEY_VALUE.
     */
    public static void notifyBindPhoneSucess(Context context,String pin){
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_BIND_PHONE_SUCCESS);
        intent.putExtra(KEY_VALUE, pin);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The notice goes under KEY_VALUE2, leaving KEY_VALUE empty.
     */
    public static void notifySystemNotice(Context context,TbNotice notice){
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_SYSTEM_NOTICE);
        intent.putExtra(KEY_VALUE2, notice);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * sessionId goes in KEY_VALUE; the list is attached through the Serializable putExtra
     * overload, since ArrayList implements Serializable.
     */
    public static void notifyChatSessionLogEnd(Context context,String sessionId,ArrayList<ChatListEntity> mList){
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_CHAT_SESSION_LOG_END);
        intent.putExtra(KEY_VALUE, sessionId);
        intent.putExtra(KEY_VALUE2, mList);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Session id only, in KEY_VALUE.
     */
    public static void notifyGroupChatSessionLogEnd(Context context,String sessionId){
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_GROUP_CHAT_SESSION_LOG_END);
        intent.putExtra(KEY_VALUE, sessionId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * isShow is a primitive boolean in KEY_VALUE.
     */
    public static void toggleAllProgess(Context context,boolean isShow){
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_TOGGLE_PROGRESS);
        intent.putExtra(KEY_VALUE,isShow);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Departs from the positional slots: pin, id and appType are stored under the
     * EVENT_REMOVE_PIN, EVENT_REMOVE_LABEL_ID and EVENT_REMOVE_APP_TYPE strings used as extra
     * keys, so the handler must read them with those constants, not KEY_VALUE.
     */
    public static void notifyRemoveRoster(Context context, String id,String pin,String appType){
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_REMOVE_ROSTER);
        intent.putExtra(EVENT_REMOVE_PIN,pin);
        intent.putExtra(EVENT_REMOVE_LABEL_ID,id);
        intent.putExtra(EVENT_REMOVE_APP_TYPE,appType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Uses the EVENT_REMOVE_LABEL_ID string as the key for the label id, the same key
     * notifyRemoveRoster uses.
     */
    public static void notifyRemoveLabel(Context context,String id){
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_REMOVE_LABEL);
        intent.putExtra(EVENT_REMOVE_LABEL_ID,id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * No payload; the event name is the whole message.
     */
    public static void notifyLoginSucess(Context context){
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra( BCLocaLightweight.KEY_EVENT, BCLocaLightweight.EVENT_LOGIN_SUCCESS);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Account goes in KEY_VALUE and pwd in KEY_VALUE2; notifyFindPwdSucess uses the same layout
     * under its own event name.
     */
    public static void notifyRegistSucess(Context context,String account,String pwd){
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra( BCLocaLightweight.KEY_EVENT, BCLocaLightweight.EVENT_REGIST_SUCCESS);
        intent.putExtra( BCLocaLightweight.KEY_VALUE, account);
        intent.putExtra( BCLocaLightweight.KEY_VALUE2, pwd);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void notifyFindPwdSucess(Context context,String account,String pwd){
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra( BCLocaLightweight.KEY_EVENT, BCLocaLightweight.EVENT_FIND_PWD_SUCCESS);
        intent.putExtra( BCLocaLightweight.KEY_VALUE, account);
        intent.putExtra( BCLocaLightweight.KEY_VALUE2, pwd);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * project_id is a primitive long in KEY_VALUE2, read with getLongExtra.
     */
    public static void notifyAddContact(Context context,String account,long project_id){
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra( BCLocaLightweight.KEY_EVENT, BCLocaLightweight.EVENT_ADD_CONTACT);
        intent.putExtra( BCLocaLightweight.KEY_VALUE, account);
        intent.putExtra( BCLocaLightweight.KEY_VALUE2, project_id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * No payload; the event name is the whole message.
     */
    public static void notifyReloadRelationQuestionData(Context context) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_RELOAD_RELATION_QUESTION_DATA);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The read-ack object is the only payload, in KEY_VALUE.
     */
    public static void notifyRightMsgRead(Context context, msg_read_ack ack){
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_RIGHT_MSG_READ);
        intent.putExtra(KEY_VALUE,ack);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Group id and reason are Strings in KEY_VALUE and KEY_VALUE2; the context comes from DDApp.
     */
    public static void notifyNotInGroupChat(String groupId,String reason){
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_NOT_IN_GROUP_CHAT);
        intent.putExtra(KEY_VALUE,groupId);
        intent.putExtra(KEY_VALUE2,reason);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

    /**
     * No payload and no Context parameter.
     */
    public static void notifyGroupInSuccess() {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_GROUP_IN_SUCCESS);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

    /**
     * orgId is a boxed Long, so as in notifyGetRosters the Serializable overload stores it, null
     * included.
     */
    public static void notifyOrganizationUpdate(Context context,Long orgId) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_ORGANIZATION_UPDATE);
        intent.putExtra(KEY_VALUE,orgId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * requestId and reason are Strings in the first two slots; the body object goes in KEY_VALUE3.
     */
    public static void notifySwitchRequestResult(String requestId,String reason, SwitchPojo.BodyBean body) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_SWITCH_REQUEST_UPDATE);
        intent.putExtra(KEY_VALUE, requestId);
        intent.putExtra(KEY_VALUE2, reason);
        intent.putExtra(KEY_VALUE3, body);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

    /**
     * No payload and no Context parameter.
     */
    public static void notifyOrderStatusUpdate() {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_ORDER_STATUS_UPDATE);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }
    /**
     * Passes the JSON text as an unparsed String in KEY_VALUE, so parsing is left to the handler.
     */
    public static void notifyAISalesEvent(String json) {
        Intent intent = new Intent(BCLocaLightweight.ACTION);
        intent.putExtra(KEY_EVENT, EVENT_AI_SALES);
        intent.putExtra(KEY_VALUE, json);
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

}
