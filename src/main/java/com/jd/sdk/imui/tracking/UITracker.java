/*
 * Builds UI tracking records and hands them to IMTracker as clicks, exposures or page views. Each
 * public method assembles a list of RecordPair values from the caller's arguments plus shared
 * helpers: the user pin taken from an account key, a vendor id looked up through the account
 * manager only when that account is a Waiter, and a client type. Two static lists keep exposures
 * from repeating: official accounts by id and JingME guide tails by key. Entries stay in them
 * until the matching clear method runs. The MPassConfigUtils downgrade switch silences both JingME
 * methods.
 */
package com.jd.sdk.imui.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imcore.tracker.IMTracker;
import com.jd.sdk.imcore.tracker.RecordPair;
import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imcore.utils.MPassConfigUtils;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.repository.factory.ChatMessageParams;

import java.util.ArrayList;
import java.util.List;

public class UITracker implements UITrackBook {

    /**
     * Official account ids already reported by expoOfficialAccount; grows until
     * clearOfficialAccountRecord, and contains checks scan it linearly.
     */
    private static final List<String> OFFICIAL_ACCOUNT_RECORD = new ArrayList<>();
    /**
     * Keys of JingME guide exposures already sent; null or empty keys are never stored here.
     */
    private static final List<String> JINGME_GUIDE_EXPO_RECORD = new ArrayList<>();

    /**
     * After this, any key seen before makes expoJingMeGuideTail report again on its next call.
     */
    public static void clearJingMeGuideExpoRecord() {
        JINGME_GUIDE_EXPO_RECORD.clear();
    }

    /**
     * After this, every official account is reported again on its next expoOfficialAccount call.
     */
    public static void clearOfficialAccountRecord() {
        OFFICIAL_ACCOUNT_RECORD.clear();
    }

    /**
     * Records no vendor id, unlike the official-account clicks; Dongdong_ChatLChatting_View goes
     * in the fourth argument and null in the fifth.
     */
    public static void clickGroupChatMessageUrl(Context context, String pin, String mid, String gid, String url) {
        IMTracker.trackClick(context,
                Dongdong_GroupChat_Message_Url_Event,
                IMTracker.createArray(pin(pin), RecordPair.create("messageId", mid), RecordPair.create("gid", gid), RecordPair.create("url", url)),
                Dongdong_ChatLChatting_View,
                null);
    }

    public static void clickJingMeGuideTail(Context context, String pin) {
        // With the downgrade switch on, nothing is recorded; expoJingMeGuideTail checks the same
        // switch.
        if (MPassConfigUtils.downgradeJingMeGuide()) {
            return;
        }
        // Uses the keys "waiterPin" and "venderId" (the Waiter's getVenderId), whereas the
        // official-account events send "pin" and "venderID" from getMallId; click_time is read at
        // call time.
        IMTracker.trackClick(context,
                Dongdong_JingMEGuideTail_Click,
                IMTracker.createArray(waiterPin(pin), sessionVenderId(pin), RecordPair.create("click_time", DateTimeUtils.getFullDateTimeEN()), clientType()),
                Dongdong_ChatScreen,
                null);
    }

    /**
     * Records the pin, vendor id and the account's id and name; no dedupe, so every click is
     * recorded.
     */
    public static void clickOfficialAccount(Context context, String pin, String officialAccountId, String officialAccountName) {
        IMTracker.trackClick(context,
                Dongdong_OfficialAccount_Click,
                IMTracker.createArray(pin(pin), venderId(pin), RecordPair.create("OfficialAccountsID", officialAccountId), RecordPair.create("OfficialAccountName", officialAccountName)),
                Dongdong_ChatLlist,
                null);
    }

    /**
     * The detail, group chat and feedback click methods send the same four pairs and differ only
     * in the event constant.
     */
    public static void clickOfficialMessageDetail(Context context, String pin, String messageTitle, String messageId) {
        IMTracker.trackClick(context,
                Dongdong_OfficialAccountMessage_Click,
                IMTracker.createArray(pin(pin), venderId(pin), RecordPair.create("OfficialAccountMessageTitle", messageTitle), RecordPair.create("OfficialAccountMessageID", messageId)),
                Dongdong_ChatLlist_OfficialAccountsList,
                null);
    }

    /**
     * Same payload as clickOfficialMessageDetail, under the group chat event.
     */
    public static void clickOfficialMessageGroupIn(Context context, String pin, String messageTitle, String messageId) {
        IMTracker.trackClick(context,
                Dongdong_OfficialAccountMessageGroupchat_Click,
                IMTracker.createArray(pin(pin), venderId(pin), RecordPair.create("OfficialAccountMessageTitle", messageTitle), RecordPair.create("OfficialAccountMessageID", messageId)),
                Dongdong_ChatLlist_OfficialAccountsList,
                null);
    }

    /**
     * Same payload as clickOfficialMessageDetail, under the feedback event.
     */
    public static void clickOfficialMessageReceived(Context context, String pin, String messageTitle, String messageId) {
        IMTracker.trackClick(context,
                Dongdong_OfficialAccountMessageFeedback_Click,
                IMTracker.createArray(pin(pin), venderId(pin), RecordPair.create("OfficialAccountMessageTitle", messageTitle), RecordPair.create("OfficialAccountMessageID", messageId)),
                Dongdong_ChatLlist_OfficialAccountsList,
                null);
    }

    /**
     * Read on every call with no caching; falls back to "android" both when the config returns
     * null or empty and when any step of the lookup throws.
     */
    private static RecordPair clientType() {
        String clientType = "android";
        try {
            clientType = IMCoreApp.getInstance().getConfigCenter().getClientType();
            if (TextUtils.isEmpty(clientType)) {
                clientType = "android";
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, so the "android" default set before the try
            // is returned.
            e.printStackTrace();
        }

        return RecordPair.create("clientType", clientType);
    }

    /**
     * 离线时发送消息埋点
     *
     * @param context 界面上下文
     * @param pin     操作用户
     * @param param   消息参数
     */
    public static void eventSendWhenOffline(Context context, String pin, ChatMessageParams param) {
        // A null param records nothing; null fields inside a non-null param are passed through as
        // they are.
        if (param == null) {
            return;
        }
        // Copies send type, message type and the chat target's pin, app and group id from the
        // params into the record.
        IMTracker.trackClick(context,
                Dongdong_SendWhenOffline_Event,
                IMTracker.createArray(pin(pin), venderId(pin), RecordPair.create("sendType", param.sendType),
                        RecordPair.create("msgType", param.msgType),
                        RecordPair.create("chattingPin", param.chattingPin),
                        RecordPair.create("chattingApp", param.chattingApp),
                        RecordPair.create("chattingGid", param.chattingGid)
                ),
                Dongdong_ChatLChatting,
                null);
    }

    public static void expoJingMeGuideTail(Context context, String userPin, String key) {
        if (MPassConfigUtils.downgradeJingMeGuide()) {
            return;
        }
        // Dedupe applies only to non-empty keys: key "a" reports on the first call and is skipped
        // afterwards, while a null or "" key reports on every call.
        if (!TextUtils.isEmpty(key)) {
            if (JINGME_GUIDE_EXPO_RECORD.contains(key)) {
                return;
            }
            // The key is stored before trackExposure runs, so it counts as sent even if that call
            // throws.
            JINGME_GUIDE_EXPO_RECORD.add(key);
        }

        IMTracker.trackExposure(context,
                Dongdong_JingMEGuideTail_Exposure,
                IMTracker.createArray(waiterPin(userPin), sessionVenderId(userPin), RecordPair.create("page_expotime", DateTimeUtils.getFullDateTimeEN()), clientType())
        );
    }

    public static void expoOfficialAccount(Context context, String pin, String officialAccountId, String officialAccountName) {
        // An empty id records nothing and is not remembered.
        if (TextUtils.isEmpty(officialAccountId)) {
            return;
        }

        if (OFFICIAL_ACCOUNT_RECORD.contains(officialAccountId)) {
            return;
        }

        IMTracker.trackExposure(context,
                Dongdong_ChatLlist_OfficialAccount_Exposure,
                IMTracker.createArray(pin(pin), venderId(pin), RecordPair.create("OfficialAccountsID", officialAccountId), RecordPair.create("OfficialAccountName", officialAccountName))
        );
        // Stored only after trackExposure returns, the opposite order to expoJingMeGuideTail.
        OFFICIAL_ACCOUNT_RECORD.add(officialAccountId);
    }

    /**
     * Not deduplicated; each call records an exposure.
     */
    public static void expoOfficialMessage(Context context, String pin, String officialAccountId, String officialAccountName, String messageTitle, String messageId) {
        IMTracker.trackExposure(context,
                Dongdong_ChatLlist_OfficialAccount_Message_Exposure,
                IMTracker.createArray(pin(pin), venderId(pin), RecordPair.create("OfficialAccountsID", officialAccountId), RecordPair.create("OfficialAccountName", officialAccountName),
                        RecordPair.create("OfficialAccountMessageTitle", messageTitle), RecordPair.create("OfficialAccountMessageID", messageId))
        );
    }

    /**
     * Callers pass an account key; the recorded "pin" is the user pin that getUserPinFromKey
     * extracts from it.
     */
    private static RecordPair pin(String pin) {
        return RecordPair.create("pin", AccountUtils.getUserPinFromKey(pin));
    }

    /**
     * Returns "venderId" from Waiter.getVenderId, or "" when there is no account manager, the
     * account is not a Waiter, or the lookup throws.
     */
    private static RecordPair sessionVenderId(String pin) {
        String venderId = "";
        try {
            AccountManager accountManager = IMLogic.getInstance().getAccountManager();
            if (accountManager != null) {
                BaseUser user = accountManager.getAccount(pin);
                if (user instanceof Waiter) {
                    venderId = ((Waiter) user).getVenderId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RecordPair.create("venderId", venderId);
    }

    /**
     * Returns "venderID" (capital D) from Waiter.getMallId, or "" on the same three fallbacks as
     * sessionVenderId; if getMallId returns null, null is recorded.
     */
    private static RecordPair venderId(String pin) {
        String venderId = "";
        try {
            AccountManager accountManager = IMLogic.getInstance().getAccountManager();
            if (accountManager == null) {
                return RecordPair.create("venderID", venderId);
            }
            BaseUser user = accountManager.getAccount(pin);
            if (!(user instanceof Waiter)) {
                return RecordPair.create("venderID", venderId);
            }
            // Reassigned only on success, so a throw inside getMallId still yields the empty
            // string from the catch.
            venderId = ((Waiter) user).getMallId();
        } catch (Exception e) {
            return RecordPair.create("venderID", venderId);
        }

        return RecordPair.create("venderID", venderId);
    }

    /**
     * Sends a page view with just the pin and vendor id.
     */
    public static void viewChatList(Context context, String pin) {
        IMTracker.trackView(context,
                Dongdong_ChatLlist_View,
                IMTracker.createArray(pin(pin), venderId(pin))
        );
    }

    /**
     * @param context   上下文
     * @param pin       操作用户
     * @param chatPin   对话的用户pin
     * @param chatApp   对话的用户应用
     * @param chatMode  聊天类型
     */
    public static void viewChatting(Context context, String pin, String chatPin, String chatApp, int chatMode) {
        // chatMode goes in as an int pair; no vendor id is recorded for chat views.
        IMTracker.trackView(context,
                Dongdong_ChatLChatting_View,
                IMTracker.createArray(pin(pin), RecordPair.create("chatMode", chatMode), RecordPair.create("chattingPin", chatPin), RecordPair.create("chattingApp", chatApp))
        );
    }

    /**
     * @param context   上下文
     * @param pin       操作用户
     * @param userPin   对话的用户pin
     * @param userApp   对话的用户应用
     */
    public static void viewPersonalCard(Context context, String pin, String userPin, String userApp) {
        // userPin and userApp describe the profile being viewed; the viewer goes into "pin".
        IMTracker.trackView(context,
                Dongdong_ChatLPersonalCard_View,
                IMTracker.createArray(pin(pin), RecordPair.create("userPin", userPin), RecordPair.create("userApp", userApp))
        );
    }

    /**
     * @param context   上下文
     * @param pin       操作用户
     * @param gid       群id
     */
    public static void viewGroupChatSetting(Context context, String pin, String gid) {
        // Each group setting view method records only the pin and "gid" and differs only in the
        // event constant.
        IMTracker.trackView(context,
                Dongdong_ChatLGroupChatSetting_View,
                IMTracker.createArray(pin(pin),RecordPair.create("gid", gid))
        );
    }

    /**
     * @param context   上下文
     * @param pin       操作用户
     * @param gid       群id
     */
    public static void viewGroupChatGroupName(Context context, String pin, String gid) {
        // Same payload as viewGroupChatSetting, under the group name event.
        IMTracker.trackView(context,
                Dongdong_ChatLGroupChatSettingGroupName_View,
                IMTracker.createArray(pin(pin),RecordPair.create("gid", gid))
        );
    }

    /**
     * @param context   上下文
     * @param pin       操作用户
     * @param gid       群id
     */
    public static void viewGroupChatMyNickname(Context context, String pin, String gid) {
        // Same payload as viewGroupChatSetting, under the nickname event.
        IMTracker.trackView(context,
                Dongdong_ChatLGroupChatSettingMyNickname_View,
                IMTracker.createArray(pin(pin),RecordPair.create("gid", gid))
        );
    }

    /**
     * @param context   上下文
     * @param pin       操作用户
     * @param gid       群id
     */
    public static void viewGroupChatQrCode(Context context, String pin, String gid) {
        // Same payload as viewGroupChatSetting, under the QR code event.
        IMTracker.trackView(context,
                Dongdong_ChatLGroupChatSettingQrCode_View,
                IMTracker.createArray(pin(pin),RecordPair.create("gid", gid))
        );
    }

    /**
     * @param context   上下文
     * @param pin       操作用户
     * @param gid       群id
     */
    public static void viewGroupChatManagement(Context context, String pin, String gid) {
        // Same payload as viewGroupChatSetting, under the management event.
        IMTracker.trackView(context,
                Dongdong_ChatLGroupChatSettingManagement_View,
                IMTracker.createArray(pin(pin),RecordPair.create("gid", gid))
        );
    }

    /**
     * @param context   上下文
     * @param pin       操作用户
     * @param gid       群id
     */
    public static void viewGroupChatNotice(Context context, String pin, String gid) {
        // Same payload as viewGroupChatSetting, under the notice event.
        IMTracker.trackView(context,
                Dongdong_ChatLGroupChatSettingNotice_View,
                IMTracker.createArray(pin(pin),RecordPair.create("gid", gid))
        );
    }

    /**
     * @param context   上下文
     * @param pin       操作用户
     * @param gid       群id
     * @param entry     入口
     */
    public static void viewGroupChatMembers(Context context, String pin, String gid, int entry) {
        // entry is recorded as an int alongside the group id.
        IMTracker.trackView(context,
                Dongdong_ChatLGroupChatMembers_View,
                IMTracker.createArray(pin(pin),RecordPair.create("gid", gid), RecordPair.create("entry", entry))
        );
    }

    /**
     * @param context   上下文
     * @param pin       操作用户
     * @param gid       群id
     * @param isQuit    是否是退群的转让
     */
    public static void viewGroupChatTransferOwner(Context context, String pin, String gid, boolean isQuit) {
        // isQuit is recorded as a boolean pair.
        IMTracker.trackView(context,
                Dongdong_ChatLGroupChatSettingTransferOwner_View,
                IMTracker.createArray(pin(pin),RecordPair.create("gid", gid), RecordPair.create("isQuit", isQuit))
        );
    }

    /**
     * @param context   上下文
     * @param pin       操作用户
     * @param chatPin   对话的用户pin
     * @param chatApp   对话的用户应用
     */
    public static void viewSingleChatSetting(Context context, String pin, String chatPin, String chatApp) {
        // Same chat target keys as viewChatting, without the chat mode.
        IMTracker.trackView(context,
                Dongdong_ChatLSingleChatSetting_View,
                IMTracker.createArray(pin(pin), RecordPair.create("chattingPin", chatPin), RecordPair.create("chattingApp", chatApp))
        );
    }

    /**
     * @param context  上下文
     * @param pin      操作用户
     * @param accountId 官方账号id
     */
    public static void viewOfficialAccountList(Context context, String pin, String accountId) {
        // The only view event besides viewChatList that adds the vendor id.
        IMTracker.trackView(context,
                Dongdong_ChatLlist_OfficialAccountsList_View,
                IMTracker.createArray(pin(pin), venderId(pin), RecordPair.create("OfficialAccountsID", accountId))
        );
    }

    /**
     * Same pin extraction as pin(), but under the key "waiterPin"; only the JingME methods use it.
     */
    private static RecordPair waiterPin(String pin) {
        return RecordPair.create("waiterPin", AccountUtils.getUserPinFromKey(pin));
    }
}
