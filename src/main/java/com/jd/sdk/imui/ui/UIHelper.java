/*
 * Static navigation helpers for the IM UI. Most public methods turn caller arguments into Intent
 * extras or a Bundle and launch a screen; the call, meeting and web-page helpers instead hand off
 * to a route provider held in the IMUi options. Chat screens are opened by createChattingIntent,
 * which fills in default user and session keys, and then realStartChatting, which checks the input
 * and starts ChattingActivity. Fragment screens are hosted in DDFragmentActivity through a Bundle
 * that createStartFragmentIntent tags with the fragment class name under "clz". Wherever this
 * class starts an Activity from a Context that is not an Activity, it adds FLAG_ACTIVITY_NEW_TASK,
 * and any start that waits for a result needs an Activity.
 */
package com.jd.sdk.imui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imui.IMUi;
import com.jd.sdk.imui.addressbook.contact.manager.ContactGroupManagerActivity;
import com.jd.sdk.imui.addressbook.contact.remark.ContactRemarkActivity;
import com.jd.sdk.imui.addressbook.contact.search.ContactSearchActivity;
import com.jd.sdk.imui.addressbook.contact.setting.ContactSettingActivity;
import com.jd.sdk.imui.chatList.record.ChatRecordActivity;
import com.jd.sdk.imui.chatList.search.ChatSearchActivity;
import com.jd.sdk.imui.chatting.ChattingActivity;
import com.jd.sdk.imui.chatting.ChattingInfo;
import com.jd.sdk.imui.chatting.atcontacts.AtContactsActivity;
import com.jd.sdk.imui.filemanager.FileManagerFragment;
import com.jd.sdk.imui.filepreview.FilePreviewFragment;
import com.jd.sdk.imui.filepreview.viewmodel.FilePreviewParams;
import com.jd.sdk.imui.forwardmember.ForwardMemberFragment;
import com.jd.sdk.imui.group.qrcode.result.GroupQRCodeResultActivity;
import com.jd.sdk.imui.group.settings.GroupMemberManagementActivity;
import com.jd.sdk.imui.mergeForward.MergeForwardFragment;
import com.jd.sdk.imui.officialAcct.OfficialAccountMessagesFragment;
import com.jd.sdk.imui.officialAcct.OfficialAccountSettingFragment;
import com.jd.sdk.imui.personalcard.PersonalCardActivity;
import com.jd.sdk.imui.personalcard.avatar.AbstractAvatarController;
import com.jd.sdk.imui.personalcard.avatar.AvatarController;
import com.jd.sdk.imui.preview.PreviewImageActivity;
import com.jd.sdk.imui.scanner.ScannerActivity;
import com.jd.sdk.imui.selectMember.SelectMemberFragment;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.single.SingleChatManageActivity;
import com.jd.sdk.imui.ui.base.page.DDFragmentActivity;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libmedia.video.VideoPlayActivity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Holds no instance state: every member is static, and TAG is the only private field, used as the
 * log tag for the error messages below.
 */
public class UIHelper {
    /**
     * Extra keys shared by the chat intent builders here; KEY_MY_KEY is also used as the Bundle
     * key for the file manager fragment.
     */
    public static final String KEY_MY_KEY = "myKey";
    public static final String KEY_MY_PIN = "myPin";
    public static final String KEY_MY_APP_ID = "myAppId";
    public static final String KEY_CHATTING_UID = "chattingUid";
    public static final String KEY_CHATTING_APP = "chattingApp";
    public static final String KEY_CHATTING_GID = "chattingGid";
    public static final String KEY_SESSION_KEY = "sessionKey";

    /**
     * KEY_CHATTING_MODE is written only in realStartChatting. KEY_CHATTING_BUNDLE carries an
     * optional nested Bundle whose entries use the CHATTING_BUNDLE_ keys below, filled by
     * startChattingBySearch.
     */
    public static final String KEY_CHATTING_MODE = "chattingMode";
    public static final String KEY_CHATTING_BUNDLE = "chattingBundle";
    public static final String CHATTING_BUNDLE_SEARCH_KEYWORD = "chattingBundleSearchKeyword";
    public static final String CHATTING_BUNDLE_SEARCH_ANCHOR_MSG_ID = "chattingBundleSearchAnchorMsgId";
    public static final String CHATTING_BUNDLE_LOAD_HISTORY_OPTIONS = "chattingBundleLoadHistoryOptions";
    public static final String CHATTING_BUNDLE_SHOW_UNREAD_MSG_LABEL = "chattingBundleShowUnreadMsgLabel";
    public static final String CHATTING_BUNDLE_SHOW_UNREAD_AT_ME_LABEL = "chattingBundleShowUnreadAtMeLabel";


    /**
     * Distinct request codes from 1004 to 1011 that callers pass to the result-based helpers
     * below, for example startAtContacts or startContactRemark.
     */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_ALBUM = 1004;
    public static final int ACTIVITY_RESULT_REQUEST_CODE_CAMERA = 1005;
    public static final int ACTIVITY_RESULT_REQUEST_CODE_AT_CONTACTS = 1006;
    public static final int ACTIVITY_RESULT_REQUEST_CODE_FILE_MANAGER = 1007;
    public static final int ACTIVITY_RESULT_REQUEST_CODE_EDIT_REMARK = 1008;
    public static final int ACTIVITY_RESULT_REQUEST_CODE_CREATE_GROUP = 1009;
    public static final int ACTIVITY_RESULT_REQUEST_CODE_FORWARD = 1010;
    public static final int ACTIVITY_RESULT_REQUEST_CODE_CROP = 1011;

    private static final String TAG = UIHelper.class.getSimpleName();

    /**
     * Builds the ChattingActivity intent without starting it. An empty myKey is replaced by
     * assembleUserKey(myPin, myAppId). An empty sessionKey becomes assembleUserKey(chattingUid,
     * chattingApp) in mode 1 and chattingGid in mode 2. Any other mode keeps sessionKey as given,
     * even if it is empty. Callers that launch the intent themselves skip the checks in
     * realStartChatting.
     */
    public static Intent createChattingIntent(Context context,
                                              String myKey,
                                              String myPin,
                                              String myAppId,
                                              String sessionKey,
                                              String chattingUid,
                                              String chattingApp,
                                              String chattingGid,
                                              int chattingMode) {
        Intent intent = new Intent(context, ChattingActivity.class);

        intent.putExtra(KEY_MY_PIN, myPin);
        intent.putExtra(KEY_MY_APP_ID, myAppId);
        // The fallback applies to the extra only; the caller's myKey variable is left unchanged.
        intent.putExtra(KEY_MY_KEY, TextUtils.isEmpty(myKey) ? AccountUtils.assembleUserKey(myPin, myAppId) : myKey);
        intent.putExtra(KEY_CHATTING_UID, chattingUid);
        intent.putExtra(KEY_CHATTING_APP, chattingApp);
        intent.putExtra(KEY_CHATTING_GID, chattingGid);
        // 1: single chat, 2: group chat
        if (chattingMode == 1) {
            if (TextUtils.isEmpty(sessionKey)) {
                sessionKey = AccountUtils.assembleUserKey(chattingUid, chattingApp);
            }
        } else if (chattingMode == 2) {
            if (TextUtils.isEmpty(sessionKey)) {
                sessionKey = chattingGid;
            }
        }
        // Stored even when it is still null or empty; realStartChatting later overwrites this
        // extra with the value it validated.
        intent.putExtra(KEY_SESSION_KEY, sessionKey);

        return intent;
    }

    /**
     * Rejects a null intent, an empty myKey, an empty sessionKey or a null context, in that order.
     * Each rejection logs an error and returns without starting anything. The checks and the
     * overwritten extras use the arguments passed here. When called from startChatting, these are
     * the caller's raw myKey and sessionKey, not the defaults derived in createChattingIntent.
     */
    private static void realStartChatting(Context context,
                                          Intent intent,
                                          String myKey,
                                          String sessionKey,
                                          int chattingMode,
                                          int requestCode) {
        if (intent == null) {
            LogUtils2.error(TAG, "startChatting 参数异常 intent is null!");
            return;
        }

        if (TextUtils.isEmpty(myKey)) {
            LogUtils2.error(TAG, "startChatting 参数异常 myKey is null!");
            return;
        }

        if (TextUtils.isEmpty(sessionKey)) {
            LogUtils2.error(TAG, "startChatting 参数异常 sessionKey is null!");
            return;
        }

        if (context == null) {
            LogUtils2.error(TAG, "startChatting 参数异常 context is null!");
            return;
        }

        intent.putExtra(KEY_MY_KEY, myKey);
        intent.putExtra(KEY_SESSION_KEY, sessionKey);
        // The mode is added only here, so an intent from createChattingIntent alone has no
        // KEY_CHATTING_MODE extra.
        intent.putExtra(KEY_CHATTING_MODE, chattingMode);

        // Starting an Activity from a Context that is not an Activity, such as an Application,
        // needs a new task. setFlags replaces any flags already on the intent rather than adding
        // to them.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // A requestCode of -1 means no result is wanted. Waiting for a result needs an Activity;
        // with any other Context it logs and falls back to a plain start, so no result is ever
        // delivered.
        if (requestCode != -1) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                LogUtils2.error(TAG, "requestCode != -1 but context is not activity !");
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Common path for every chat entry point shown: builds the intent, attaches chattingBundle
     * under KEY_CHATTING_BUNDLE (null when there is none), then validates and launches. Each shown
     * caller passes -1 as requestCode, so chats are never opened for a result here.
     */
    private static void startChatting(Context context,
                                      String myKey,
                                      String myPin,
                                      String myAppId,
                                      String sessionKey,
                                      String chattingUid,
                                      String chattingApp,
                                      String chattingGid,
                                      int chattingMode,
                                      Bundle chattingBundle,
                                      int requestCode) {
        Intent intent = createChattingIntent(context, myKey, myPin, myAppId, sessionKey, chattingUid, chattingApp, chattingGid, chattingMode);
        // Runs before realStartChatting, so the nested bundle is already on the intent when the
        // checks pass or fail.
        intent.putExtra(KEY_CHATTING_BUNDLE, chattingBundle);
        realStartChatting(context, intent, myKey, sessionKey, chattingMode, requestCode);
    }

    /**
     * Derives both user keys from pin and app id, for example myKey = assembleUserKey(myPin,
     * myAppId), and opens mode 1 with no group id and no extra bundle.
     */
    public static void startSingleChat(Context context, String myPin, String myAppId, String chattingUid, String chattingApp) {
        startChatting(context, AccountUtils.assembleUserKey(myPin, myAppId), myPin, myAppId, AccountUtils.assembleUserKey(chattingUid, chattingApp),
                chattingUid, chattingApp, null, 1, null, -1);
    }

    /**
     * The group id serves as both the session key and chattingGid, and the mode is 2; the peer uid
     * and app stay null.
     */
    public static void startGroupChat(Context context, String myPin, String myAppId, String gid) {
        startChatting(context, AccountUtils.assembleUserKey(myPin, myAppId), myPin, myAppId, gid,
                null, null, gid, 2, null, -1);
    }

    /**
     * Splits myKey into pin and app id with AccountUtils. An empty myKey leaves both null, and
     * realStartChatting then refuses to launch because of the empty key.
     */
    public static void startGroupChat(Context context, String myKey, String gid) {
        String myPin = null;
        String myAppId = null;
        if (!TextUtils.isEmpty(myKey)) {
            myPin = AccountUtils.getUserPinFromKey(myKey);
            myAppId = AccountUtils.getUserAppIdFromKey(myKey);
        }
        startChatting(context, myKey, myPin, myAppId, gid,
                null, null, gid, 2, null, -1);
    }

    /**
     * Same as the four-argument overload with no chatting bundle.
     */
    public static void startSingleChat(Context context, String myKey, String sessionKey) {
        startSingleChat(context, myKey, sessionKey, null);
    }

    /**
     * The session key of a single chat is treated as the peer's user key, so the same AccountUtils
     * split that yields myPin and myAppId from myKey yields chattingUid and chattingApp from
     * sessionKey. An empty sessionKey leaves them null, and the launch is refused.
     */
    public static void startSingleChat(Context context, String myKey, String sessionKey, Bundle chattingBundle) {
        String myPin = null;
        String myAppId = null;
        if (!TextUtils.isEmpty(myKey)) {
            myPin = AccountUtils.getUserPinFromKey(myKey);
            myAppId = AccountUtils.getUserAppIdFromKey(myKey);
        }
        String chattingUid = null;
        String chattingApp = null;
        if (!TextUtils.isEmpty(sessionKey)) {
            chattingUid = AccountUtils.getUserPinFromKey(sessionKey);
            chattingApp = AccountUtils.getUserAppIdFromKey(sessionKey);
        }
        startChatting(context, myKey, myPin, myAppId, sessionKey, chattingUid, chattingApp, null,
                1, chattingBundle, -1);
    }

    /**
     * 通过全局搜索，搜索了聊天记录后点击该记录列表的item进行跳转
     *
     * @param context         上下文
     * @param myKey           本人userKey
     * @param chatType        chatList chatType
     * @param sessionKey      chatList session key
     * @param searchKeyword   搜索关键词
     * @param anchorMessageId 跳转到这个群聊记录锚点 （即：用户可以通过这个锚点见到想要见的聊天记录
     */
    public static void startChattingBySearch(Context context, String myKey, int chatType, String sessionKey,
                                             String searchKeyword, String anchorMessageId) {
        // The keyword, the anchor message id and a history-loading option obtained from
        // ChattingInfo travel together in the nested bundle rather than as top-level extras.
        Bundle chattingBundle = new Bundle();
        chattingBundle.putString(CHATTING_BUNDLE_SEARCH_KEYWORD, searchKeyword);
        chattingBundle.putString(CHATTING_BUNDLE_SEARCH_ANCHOR_MSG_ID, anchorMessageId);
        chattingBundle.putInt(CHATTING_BUNDLE_LOAD_HISTORY_OPTIONS, ChattingInfo.obtainAnchorMsgLoadHistoryOption());

        // chatType is passed straight through as the chatting mode, and ChatUtils.isGroupChat
        // decides whether sessionKey also fills chattingGid. myPin and myAppId are null here, so
        // those extras are null and only myKey identifies the user.
        startChatting(context, myKey, null, null, sessionKey, null,
                null, ChatUtils.isGroupChat(chatType) ? sessionKey : null, chatType, chattingBundle, -1);
    }

    /**
     * Meeting, call, guide and web-page helpers all go through the route provider in the IMUi
     * options. Without a provider they log an error and return, so in that case each of them does
     * nothing.
     */
    public static void startMeeting(Context context, ArrayList<ContactUserBean> list) {
        if (IMUi.getInstance().getIMOptions().getIRouteProvider() == null) {
            LogUtils2.error(TAG, "startMeeting 失败~");
            return;
        }
        IMUi.getInstance().getIMOptions().getIRouteProvider().openVoipMeeting(context, list);
    }

    /**
     * Same provider check as startMeeting; the list is passed on unchanged to
     * addMeetingMembersCallback.
     */
    public static void addMeetingMemberCallback(Context context, ArrayList<ContactUserBean> list) {
        if (IMUi.getInstance().getIMOptions().getIRouteProvider() == null) {
            LogUtils2.error(TAG, "addMeetingMemberCallback 失败~");
            return;
        }
        IMUi.getInstance().getIMOptions().getIRouteProvider().addMeetingMembersCallback(context, list);
    }

    /**
     * webUrl is handed to the provider as is, with no null or empty check here.
     */
    public static void openWebView(Context context, String webUrl) {
        if (IMUi.getInstance().getIMOptions().getIRouteProvider() == null) {
            LogUtils2.error(TAG, "openWebView 失败~");
            return;
        }
        IMUi.getInstance().getIMOptions().getIRouteProvider().openWebView(context, webUrl);
    }

    /**
     * ScannerActivity builds its own intent from myKey; only the new-task flag is decided here.
     */
    public static void startScanner(Context context, String myKey) {
        Intent intent = ScannerActivity.createIntent(context, myKey);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a fixed page through openWebView, so it also depends on a route provider being
     * present.
     */
    public static void createYdH5TaskApp(Context context) {
        openWebView(context, "https://desk.example/desk/yidplugtask.html?create=1");
    }

    /**
     * Both paths go unchanged to VideoPlayActivity.createIntent; nothing here checks that the
     * files exist.
     */
    public static void startVideoPlay(Context context, String videoFilePath, String thumbImgPath) {
        Intent intent = VideoPlayActivity.createIntent(context, videoFilePath, thumbImgPath);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * position and list are passed unchanged to PreviewImageActivity.createIntent, with no bounds
     * check against the list size.
     */
    public static void startPreviewImage(Context context, int position, ArrayList<ImageMessageSendBean> list) {
        Intent intent = PreviewImageActivity.createIntent(context, position, list);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Voice and video calls differ only in the provider method called; both need the provider to
     * be non-null.
     */
    public static void startVoiceCall(Context context, ContactUserBean contactUser) {
        if (IMUi.getInstance().getIMOptions().getIRouteProvider() == null) {
            LogUtils2.error(TAG, "startVoiceCall 失败~");
            return;
        }
        IMUi.getInstance().getIMOptions().getIRouteProvider().openVoiceCall(context, contactUser);
    }

    public static void startVideoCall(Context context, ContactUserBean contactUser) {
        if (IMUi.getInstance().getIMOptions().getIRouteProvider() == null) {
            LogUtils2.error(TAG, "startVideoCall 失败~");
            return;
        }
        IMUi.getInstance().getIMOptions().getIRouteProvider().openVideoCall(context, contactUser);
    }

    /**
     * Passes the separate pin and app id rather than a combined user key.
     */
    public static void openJingMeGuide(Context context, String myPin, String myAppId) {
        if (IMUi.getInstance().getIMOptions().getIRouteProvider() == null) {
            LogUtils2.error(TAG, "openJingMeGuide 失败~");
            return;
        }
        IMUi.getInstance().getIMOptions().getIRouteProvider().openJingMeGuide(context, myPin, myAppId);
    }

    /**
     * One of three ChatSearchActivity.createIntent overloads in use. This one carries the chat
     * type, a search type, the message list and the ChattingInfo, and never waits for a result.
     */
    public static void startChatSearch(Context context, String myKey, int chatType, ChattingInfo chattingInfo,
                                       int type, ArrayList<TbChatMessage> messageList) {
        Intent intent = ChatSearchActivity.createIntent(context, myKey, chatType, type, messageList, chattingInfo);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Takes an Activity because it always starts for a result with the caller's requestCode.
     * selectedCount, maxCount and the filter list go unchanged to ChatSearchActivity for member
     * selection.
     */
    public static void startChatSearchForSelectMember(Activity context, String myKey,
                                                      int requestCode, int chatType,
                                                      ArrayList<SelectMemberBean> memberBeans,
                                                      int type, String targetSessionKey, int selectedCount,
                                                      int maxCount, ArrayList<String> filterSessionKeyList) {
        Intent intent = ChatSearchActivity.createIntent(context, myKey, chatType, memberBeans, type,
                targetSessionKey, selectedCount, maxCount, filterSessionKeyList);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Search scoped to one session, identified by targetSessionKey and chatType.
     */
    public static void startChatSearch(Context context, String myKey, String targetSessionKey, int chatType) {
        Intent intent = ChatSearchActivity.createIntent(context, myKey, targetSessionKey, chatType);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * beanList is passed to ChatRecordActivity as given; a null list is not replaced here.
     */
    public static void startChatRecord(Context context, String myKey, String targetSessionKey,
                                       ArrayList<SearchResultBean> beanList) {
        Intent intent = ChatRecordActivity.createIntent(context, myKey, targetSessionKey, beanList);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startContactSearch(Context context, String myKey, String targetSessionKey, int chatType) {
        Intent intent = ContactSearchActivity.createIntent(context, myKey, targetSessionKey, chatType);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * requestCode is used only when context is an Activity. From any other Context the screen is
     * started plainly with a new task, and no result comes back.
     */
    public static void startAtContacts(Context context, String myKey, String chattingGid, int requestCode) {
        Intent intent = AtContactsActivity.createIntent(context, myKey, chattingGid);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The file manager is a fragment, so it runs inside DDFragmentActivity for a result; the key
     * is stored as "myKey" through KEY_MY_KEY.
     */
    public static void startFileManager(Activity activity, String myKey, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MY_KEY, myKey);
        startFragmentForResult(activity, FileManagerFragment.class.getName(), bundle, requestCode);
    }

    /**
     * gqrData is passed unchanged as the QR payload string.
     */
    public static void startGroupQRCodeResult(Context context, String myKey, String gqrData) {
        Intent intent = GroupQRCodeResultActivity.createIntent(context, myKey, gqrData);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Wraps the group id as JSON, for example gid "g1" gives {"gid":"g1","source":"search"}, and
     * reuses the string overload. A null groupBean does nothing. A JSONException from put is
     * swallowed and whatever was already built is still sent. With org.json, putting a null gid
     * removes that key instead of storing it.
     */
    public static void startGroupQRCodeResult(Context context, String myKey, GroupBean groupBean) {
        if (groupBean != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gid", groupBean.getGid());
                jsonObject.put("source", "search");
            } catch (Exception ex) {
            }
            startGroupQRCodeResult(context, myKey, jsonObject.toString());
        }
    }

    /**
     * Same launch rule as startAtContacts: a result comes back only when context is an Activity.
     */
    public static void startContactRemark(Context context, String myKey, String contactPin, String contactAppId, String remark, int requestCode) {
        Intent intent = ContactRemarkActivity.createIntent(context, myKey, contactPin, contactAppId, remark);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Uses AvatarController as the default avatar controller.
     */
    public static void startPersonalCard(Context context, String myKey, String contactPin, String contactAppId) {
        startPersonalCard(context, myKey, contactPin, contactAppId, AvatarController.class);
    }

    /**
     * The controller class travels in the intent, so any subclass of AbstractAvatarController can
     * be chosen per call.
     */
    public static void startPersonalCard(Context context,
                                         String myKey,
                                         String contactPin,
                                         String contactAppId,
                                         Class<? extends AbstractAvatarController> avatarControllerClass) {
        Intent intent = PersonalCardActivity.createIntent(context, myKey, contactPin, contactAppId, avatarControllerClass);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Passes -1 as contextRequestCode, so the screen opens without a result. The requestCode
     * argument is still forwarded into the intent.
     */
    public static void startGroupMemberManagement(Activity context,
                                                  String myKey, String gid, String addOwner,
                                                  int type, int max, ArrayList<String> filter,
                                                  ArrayList<SelectMemberBean> select,
                                                  int requestCode) {
        startGroupMemberManagementForResult(context, myKey, -1, gid, addOwner, type, max, filter, select, requestCode);
    }

    /**
     * Two request codes with different roles. contextRequestCode decides how this Activity is
     * launched: -1 means a plain start, any other value means a start for that result. requestCode
     * is only handed to GroupMemberManagementActivity.createIntent. A null context returns without
     * logging.
     */
    public static void startGroupMemberManagementForResult(Activity context,
                                                           String myKey, int contextRequestCode,
                                                           String gid, String addOwner,
                                                           int type, int max, ArrayList<String> filter,
                                                           ArrayList<SelectMemberBean> select,
                                                           int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = GroupMemberManagementActivity.createIntent(context, myKey, gid, addOwner, type, max, filter, select, requestCode);
        if (contextRequestCode == -1) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, contextRequestCode);
        }
    }

    /**
     * Forwarding for a result inside DDFragmentActivity. ChattingInfo goes in as a Serializable
     * and the messages as a Parcelable list, under "extra:" keys shared with startForward and
     * startShare.
     */
    public static void startForwardForResultCode(Activity context,
                                                 String myKey, ArrayList<TbChatMessage> messageList,
                                                 ChattingInfo chattingInfo,
                                                 int type,
                                                 int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra:user_key", myKey);
        bundle.putSerializable("extra:chatting_info", chattingInfo);
        bundle.putParcelableArrayList("extra:chat_message_list", messageList);
        bundle.putInt("extra:forward_type", type);
        startFragmentForResult(context, ForwardMemberFragment.class.getName(), bundle, requestCode);
    }

    /**
     * 启动转发页
     *
     * @param context 上下文
     * @param myKey   自己的userKey
     */
    public static void startForward(Context context, String myKey, TbChatMessage tbChatMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("extra:user_key", myKey);
        ArrayList<TbChatMessage> list = new ArrayList<>();
        list.add(tbChatMessage);
        bundle.putParcelableArrayList("extra:chat_message_list", list);
        startFragment(context, ForwardMemberFragment.class.getName(), bundle);
    }

    /**
     * Reuses the forward fragment with forward type 1 and an image path instead of a message list.
     */
    public static void startShare(Context context, String myKey, String shareImgPath) {
        Bundle bundle = new Bundle();
        bundle.putString("extra:user_key", myKey);
        bundle.putInt("extra:forward_type", 1);
        bundle.putString("extra:shareImgPath", shareImgPath);
        startFragment(context, ForwardMemberFragment.class.getName(), bundle);
    }

    /**
     * 启动创建群组页面
     *
     * @param context 上下文
     * @param myKey   自己的userKey
     */
    public static void startCreateGroup(Activity context, String myKey, String gid, int requestCode) {
        // The member list is seeded with gid only when it is non-empty, so an empty gid sends an
        // empty list. The select-member entry 3 is used for group creation.
        ArrayList<String> memberKeys = new ArrayList<>();
        if (!TextUtils.isEmpty(gid)) {
            memberKeys.add(gid);
        }
        Bundle bundle = new Bundle();
        bundle.putString("myKey", myKey);
        bundle.putString("extra:gid", gid);
        bundle.putStringArrayList("extra:member_session_keys", memberKeys);
        bundle.putInt("select_member_entry", 3);
        startFragmentForResult(context, SelectMemberFragment.class.getName(), bundle, requestCode);
    }

    /**
     * Seeds the member list with the user's own key and uses entry 4. The request code is fixed at
     * 0.
     */
    public static void startCreateMeeting(Activity context, String myKey, String gid) {
        ArrayList<String> memberKeys = new ArrayList<>();
        memberKeys.add(myKey);
        Bundle bundle = new Bundle();
        bundle.putString("myKey", myKey);
        bundle.putString("extra:gid", gid);
        bundle.putStringArrayList("extra:member_session_keys", memberKeys);
        bundle.putInt("select_member_entry", 4);
        startFragmentForResult(context, SelectMemberFragment.class.getName(), bundle, 0);
    }

    /**
     * The caller's list is used directly, not copied, so myKey is appended to that same list when
     * missing. The contains check keeps it from being added twice. A null list is replaced by a
     * new one holding only myKey. Entry 5 is used, with request code 0.
     */
    public static void startAddMeetingMember(Activity context, String myKey, ArrayList<String> memberSessionKeyList) {
        ArrayList<String> memberKeys = new ArrayList<>();
        if (memberSessionKeyList != null) {
            memberKeys = memberSessionKeyList;
        }
        if (!memberKeys.contains(myKey)) {
            memberKeys.add(myKey);
        }
        Bundle bundle = new Bundle();
        bundle.putString("myKey", myKey);
        bundle.putStringArrayList("extra:member_session_keys", memberKeys);
        bundle.putInt("select_member_entry", 5);
        startFragmentForResult(context, SelectMemberFragment.class.getName(), bundle, 0);
    }

    /**
     * 启动添加群成员页面
     *
     * @param context 上下文
     * @param myKey   自己的userKey
     */
    public static void startAddGroupMember(Activity context, String myKey, String gid, ArrayList<String> filter, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("myKey", myKey);
        bundle.putString("extra:gid", gid);
        bundle.putStringArrayList("extra:member_session_keys", filter);
        bundle.putInt("select_member_entry", 2);
        startFragmentForResult(context, SelectMemberFragment.class.getName(), bundle, requestCode);

    }

    /**
     * Adds "clz" to the caller's Bundle itself, so the caller's Bundle now also holds that key. A
     * null Bundle is replaced by a new one. putExtras copies the entries into the intent, so later
     * changes to the Bundle do not reach the intent.
     */
    private static Intent createStartFragmentIntent(Context context, String clz, Bundle extra) {
        Intent intent = new Intent(context, DDFragmentActivity.class);
        if (extra == null) {
            extra = new Bundle();
        }
        extra.putString("clz", clz);
        intent.putExtras(extra);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Accepts any Context because createStartFragmentIntent already adds the new-task flag when
     * needed. The result-based variant below requires an Activity.
     */
    public static void startFragment(Context context, String clz, Bundle extraData) {
        context.startActivity(createStartFragmentIntent(context, clz, extraData));
    }

    public static void startFragmentForResult(Activity context, String clz, Bundle extraData, int requestCode) {
        context.startActivityForResult(createStartFragmentIntent(context, clz, extraData), requestCode);
    }

    /**
     * Switches fragments within a running DDFragmentActivity. Any other Activity is silently
     * ignored, and nothing is started.
     */
    public static void startFragment(Activity activity, Fragment fromFragment, Fragment toFragment) {
        if (activity instanceof DDFragmentActivity) {
            DDFragmentActivity DDFragmentActivity = (DDFragmentActivity) activity;
            DDFragmentActivity.startFragment(fromFragment, toFragment);
        }
    }

    /**
     * Settings and message-list pages for an official account share the "extra:user_key" and
     * "official_account_code" keys; the list page also adds the name.
     */
    public static void startOfficialAcctSetting(Context context, String myKey, String officialAccountCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra:user_key", myKey);
        bundle.putString("official_account_code", officialAccountCode);
        startFragment(context, OfficialAccountSettingFragment.class.getName(), bundle);
    }

    public static void startOfficialAcctContentList(Context context, String myKey, String officialAccountCode, String officialAccountName) {
        Bundle bundle = new Bundle();
        bundle.putString("extra:user_key", myKey);
        bundle.putString("official_account_code", officialAccountCode);
        bundle.putString("official_account_name", officialAccountName);
        startFragment(context, OfficialAccountMessagesFragment.class.getName(), bundle);
    }

    /**
     * FilePreviewParams goes in the bundle as a Serializable.
     */
    public static void startFilePreview(Context context, String myKey, FilePreviewParams filePreviewParams) {
        Bundle bundle = new Bundle();
        bundle.putString("extra:user_key", myKey);
        bundle.putSerializable("extra:file_preview_params", filePreviewParams);
        UIHelper.startFragment(context, FilePreviewFragment.class.getName(), bundle);
    }

    /**
     * The NonNull annotations are compile-time hints only; nothing here checks the values at
     * runtime.
     */
    public static void startMergeForwardInfo(@NonNull Context context, @NonNull String myKey, @NonNull String msgId,
                                             @NonNull String url) {
        Bundle bundle = new Bundle();
        bundle.putString("extra:user_key", myKey);
        bundle.putString("extra:msg_id", msgId);
        bundle.putString("extra:chat_record_content_url", url);
        UIHelper.startFragment(context, MergeForwardFragment.class.getName(), bundle);
    }

    /** The settings of the single chat with uid of app (its session key). */
    public static void startSingleChatManage(Context context, String myKey, String uid, String app, String sessionKey) {
        // createIntent takes sessionKey before uid and app, which is a different order from this
        // method's parameters.
        Intent intent = SingleChatManageActivity.createIntent(context, myKey, sessionKey, uid, app);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * All values, including isTopChat, are passed unchanged to
     * ContactSettingActivity.createIntent.
     */
    public static void startContactSetting(Context context, String myKey, String contactPin, String contactAppId, String sessionKey,
                                           String displayName, boolean isTopChat) {
        Intent intent = ContactSettingActivity.createIntent(context, myKey, contactPin, contactAppId, sessionKey, displayName, isTopChat);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startContactGroupManager(Context context, String myKey, int type) {
        Intent intent = ContactGroupManagerActivity.createIntent(context, myKey, type);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument overload, except an Activity context starts for requestCode. From
     * any other Context it starts plainly, and requestCode is unused.
     */
    public static void startContactGroupManager(Context context, String myKey, int type, int requestCode) {
        Intent intent = ContactGroupManagerActivity.createIntent(context, myKey, type);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Shared by generateSelectMemberIntent and startSelectMember so both send the same keys. Null
     * lists are stored as null, and the integers go in exactly as given.
     */
    private static Bundle buildSelectMemberBundle(String myKey, int selectMemberEntry, int selectMemberType,
                                                  int selectMemberHeaderExclude, int selectMemberMaxLen,
                                                  int selectMemberMinLen, ArrayList<String> selectMemberFilterApp,
                                                  ArrayList<String> extraMemberSessionKeys, boolean selectedMemberEnable) {
        Bundle bundle = new Bundle();
        bundle.putString("myKey", myKey);
        bundle.putInt("select_member_entry", selectMemberEntry);
        bundle.putInt("select_member_type", selectMemberType);
        bundle.putInt("select_member_header_exclude", selectMemberHeaderExclude);
        bundle.putInt("select_member_max_len", selectMemberMaxLen);
        bundle.putInt("select_member_min_len", selectMemberMinLen);
        bundle.putStringArrayList("select_member_filter_app", selectMemberFilterApp);
        bundle.putStringArrayList("extra:member_session_keys", extraMemberSessionKeys);
        bundle.putBoolean("selected_member_enable", selectedMemberEnable);
        return bundle;
    }

    /**
     * Returns null, after logging, when context is null or myKey is empty, so callers must check
     * before starting it. Otherwise the intent targets DDFragmentActivity and carries the new-task
     * flag when context is not an Activity.
     */
    public static Intent generateSelectMemberIntent(Context context, String myKey, int selectMemberEntry, int selectMemberType,
                                                    int selectMemberHeaderExclude, int selectMemberMaxLen,
                                                    int selectMemberMinLen, ArrayList<String> selectMemberFilterApp,
                                                    ArrayList<String> extraMemberSessionKeys, boolean selectedMemberEnable) {
        if (context == null || TextUtils.isEmpty(myKey)) {
            LogUtils2.error(TAG, ">>> 启动SelectMember页面失败，参数错误！myKey = " + myKey);
            return null;
        }
        Bundle bundle = buildSelectMemberBundle(myKey, selectMemberEntry, selectMemberType,
                selectMemberHeaderExclude, selectMemberMaxLen, selectMemberMinLen,
                selectMemberFilterApp, extraMemberSessionKeys, selectedMemberEnable);

        return UIHelper.createStartFragmentIntent(context, SelectMemberFragment.class.getName(), bundle);
    }

    /**
     * Applies the same argument check as generateSelectMemberIntent, but returns without launching
     * instead of returning null. It always starts for the given requestCode, hence the Activity
     * parameter.
     */
    public static void startSelectMember(Activity context,
                                         String myKey, int requestCode, int selectMemberEntry, int selectMemberType,
                                         int selectMemberHeaderExclude, int selectMemberMaxLen,
                                         int selectMemberMinLen, ArrayList<String> selectMemberFilterApp,
                                         ArrayList<String> extraMemberSessionKeys, boolean selectedMemberEnable) {
        if (context == null || TextUtils.isEmpty(myKey)) {
            LogUtils2.error(TAG, ">>> 启动SelectMember页面失败，参数错误！myKey = " + myKey);
            return;
        }
        Bundle bundle = buildSelectMemberBundle(myKey, selectMemberEntry, selectMemberType,
                selectMemberHeaderExclude, selectMemberMaxLen, selectMemberMinLen,
                selectMemberFilterApp, extraMemberSessionKeys, selectedMemberEnable);

        UIHelper.startFragmentForResult(context, SelectMemberFragment.class.getName(), bundle, requestCode);
    }
}
