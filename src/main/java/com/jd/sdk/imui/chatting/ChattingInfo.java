/*
 * Serializable per-screen chat state: who is signed in, which user or group is being chatted with,
 * and how history should be loaded. fillByChattingIntent fills it from the launching intent and
 * derives missing account and session values from one another. The rest of the screen then reads
 * and updates it through getters and setters. The history setting is an int of LoadHistoryOptions
 * flags: the can and is methods test flags, and the static obtain methods build the two preset
 * combinations.
 */
package com.jd.sdk.imui.chatting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.OptUtils;

import java.io.Serializable;

public class ChattingInfo implements Serializable {
    /**
     * myKey is the signed-in account key; when myPin or myAppId is missing, fillByChattingIntent
     * fills it in from that key, and the reverse.
     */
    private String myKey;
    private String myPin;
    private String myAppId;
    private long mReadMaxMid;

    // 聊天参数
    private int mLoadHistoryOption = LoadHistoryOptions.NOT_LOAD_HISTORY;

    /**
     * Passed to ChatUtils.isGroupChat to choose between group and single-chat derivation in
     * fillByChattingIntent.
     */
    private int mChattingMode;
    private String mSessionKey;
    private String mCurrentChattingUID;
    private String mCurrentChattingGID;
    private String mCurrentChattingApp;

    // 搜索关键字
    private String mSearchKeyword;
    /**
     * Message id to open at when the anchor option is set; see isLoadByAnchorMsg.
     */
    private String mAnchorMsgId;

    private boolean mIsMultiSelect;
    private boolean mIsReplyState;

    private TopNewArrivedMessage mTopNewArrivedMsg;

    /**
     * Applies optional overrides from the chattingBundle extra. -1 stands for an absent option,
     * and an empty keyword or anchor id is skipped, so each missing key keeps the value already
     * set. A null bundle changes nothing.
     */
    private void fillBundle(Bundle bundle) {
        if (bundle == null) return;
        int loadHistoryOptions = bundle.getInt("chattingBundleLoadHistoryOptions", -1);
        if (loadHistoryOptions != -1) {
            setLoadHistoryOption(loadHistoryOptions);
        }
        String searchKeyword = bundle.getString("chattingBundleSearchKeyword");
        if (!TextUtils.isEmpty(searchKeyword)) setSearchKeyword(searchKeyword);
        String anchorMsgId = bundle.getString("chattingBundleSearchAnchorMsgId");
        if (!TextUtils.isEmpty(anchorMsgId)) setAnchorMsgId(anchorMsgId);
    }

    private void initDefaultLoadHistoryOptions() {
        setLoadHistoryOption(obtainUnreadMsgLoadHistoryOption());
    }

    /**
     * The intent must be non-null. The default unread option is set first so that a bundle option
     * can replace it. A missing myKey is assembled from pin and app id, and a missing pin or app
     * id is split back out of the key. Example for a single chat: given only sessionKey, uid and
     * app are taken from it; given only uid and app, sessionKey is assembled from them.
     */
    public void fillByChattingIntent(Intent intent) {
        initDefaultLoadHistoryOptions();
        // 账户
        String myKey = intent.getStringExtra("myKey");
        String myPin = intent.getStringExtra("myPin");
        String myAppId = intent.getStringExtra("myAppId");

        // 聊天
        String sessionKey = intent.getStringExtra("sessionKey");
        String chattingUid = intent.getStringExtra("chattingUid");
        String chattingApp = intent.getStringExtra("chattingApp");
        String chattingGid = intent.getStringExtra("chattingGid");
        // Defaults to 1 when the extra is absent; ChatUtils decides which mode values count as
        // group chats.
        int chattingMode = intent.getIntExtra("chattingMode", 1);
        // bundle
        Bundle bundle = intent.getBundleExtra("chattingBundle");
        fillBundle(bundle);
        // 提供默认值
        if (TextUtils.isEmpty(myKey)) {
            myKey = AccountUtils.assembleUserKey(myPin, myAppId);
        }
        if (TextUtils.isEmpty(myPin) && !TextUtils.isEmpty(myKey)) {
            myPin = AccountUtils.getUserPinFromKey(myKey);
        }
        if (TextUtils.isEmpty(myAppId) && !TextUtils.isEmpty(myKey)) {
            myAppId = AccountUtils.getUserAppIdFromKey(myKey);
        }
        // In group mode sessionKey and gid stand in for each other, whichever is empty being
        // copied from the other, while uid and app are kept as passed.
        if (ChatUtils.isGroupChat(chattingMode)) {
            if (TextUtils.isEmpty(sessionKey)) {
                sessionKey = chattingGid;
            }
            if (TextUtils.isEmpty(chattingGid) && !TextUtils.isEmpty(sessionKey)) {
                chattingGid = sessionKey;
            }
        } else {
            if (TextUtils.isEmpty(sessionKey)) {
                sessionKey = AccountUtils.assembleUserKey(chattingUid, chattingApp);
            }
            if (TextUtils.isEmpty(chattingUid) && !TextUtils.isEmpty(sessionKey)) {
                chattingUid = AccountUtils.getUserPinFromKey(sessionKey);
            }
            if (TextUtils.isEmpty(chattingApp) && !TextUtils.isEmpty(sessionKey)) {
                chattingApp = AccountUtils.getUserAppIdFromKey(sessionKey);
            }
        }
        // Every value is written even when still null or empty, so anything set earlier is
        // overwritten.
        setMyKey(myKey);
        setMyPin(myPin);
        setMyAppId(myAppId);
        setSessionKey(sessionKey);
        setCurrentChattingUID(chattingUid);
        setCurrentChattingApp(chattingApp);
        setCurrentChattingGID(chattingGid);
        setChattingMode(chattingMode);
    }

    public String getMyKey() {
        return myKey;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public String getMyPin() {
        return myPin;
    }

    public void setMyPin(String myPin) {
        this.myPin = myPin;
    }

    public String getMyAppId() {
        return myAppId;
    }

    public void setMyAppId(String myAppId) {
        this.myAppId = myAppId;
    }

    public int getChattingMode() {
        return mChattingMode;
    }

    public void setChattingMode(int mChattingMode) {
        this.mChattingMode = mChattingMode;
    }

    public String getCurrentChattingUID() {
        return mCurrentChattingUID;
    }

    public void setCurrentChattingUID(String currentChattingUID) {
        this.mCurrentChattingUID = currentChattingUID;
    }

    public String getCurrentChattingGID() {
        return mCurrentChattingGID;
    }

    public void setCurrentChattingGID(String gid) {
        this.mCurrentChattingGID = gid;
    }

    public String getCurrentChattingApp() {
        return mCurrentChattingApp;
    }

    public void setCurrentChattingApp(String currentChattingApp) {
        this.mCurrentChattingApp = currentChattingApp;
    }

    public String getAnchorMsgId() {
        return mAnchorMsgId;
    }

    public void setAnchorMsgId(String anchorMsgId) {
        this.mAnchorMsgId = anchorMsgId;
    }

    public String getSessionKey() {
        return mSessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.mSessionKey = sessionKey;
    }

    public long getReadMaxMid() {
        return mReadMaxMid;
    }

    public void setReadMaxMid(long readMaxMid) {
        mReadMaxMid = readMaxMid;
    }

    public boolean isMultiSelect() {
        return mIsMultiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        mIsMultiSelect = multiSelect;
    }

    public boolean isReplyState() {
        return mIsReplyState;
    }

    public void setReplyState(boolean replyState) {
        mIsReplyState = replyState;
    }

    public TopNewArrivedMessage getTopNewArrivedMsg() {
        return mTopNewArrivedMsg;
    }

    public void setTopNewArrivedMsg(TopNewArrivedMessage topNewArrivedMsg) {
        mTopNewArrivedMsg = topNewArrivedMsg;
    }

    public int getLoadHistoryOption() {
        return mLoadHistoryOption;
    }

    public void setLoadHistoryOption(int loadHistoryOption) {
        mLoadHistoryOption = loadHistoryOption;
    }

    /**
     * True when LOAD_LOCAL_HISTORY is in the option set, as tested by OptUtils.hasOption.
     */
    public boolean canLoadLocalHistory() {
        return OptUtils.hasOption(getLoadHistoryOption(), LoadHistoryOptions.LOAD_LOCAL_HISTORY);
    }

    public boolean canLoadNetHistory() {
        return OptUtils.hasOption(getLoadHistoryOption(), LoadHistoryOptions.LOAD_NET_HISTORY);
    }

    /**
     * Needs the anchor flag, local loading and a non-empty anchor id. The flag alone, as with a
     * bundle that lacks chattingBundleSearchAnchorMsgId, is not enough.
     */
    public boolean isLoadByAnchorMsg() {
        return isAnchorMsgLoadHistoryOption()
                && !TextUtils.isEmpty(getAnchorMsgId());
    }

    /**
     * Both the anchor and unread checks also require local loading, so a set holding only
     * LOAD_WITH_ANCHOR_MSG reports false.
     */
    public boolean isAnchorMsgLoadHistoryOption() {
        return canLoadLocalHistory() && OptUtils.hasOption(getLoadHistoryOption(), LoadHistoryOptions.LOAD_WITH_ANCHOR_MSG);
    }

    public boolean isUnreadMsgLoadHistoryOption() {
        return canLoadLocalHistory() && OptUtils.hasOption(getLoadHistoryOption(), LoadHistoryOptions.LOAD_WITH_UNREAD_MSG);
    }

    public String getSearchKeyword() {
        return mSearchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        mSearchKeyword = searchKeyword;
    }

    /**
     * Preset for opening at an anchor message: starts from LOAD_LOCAL_HISTORY and adds
     * LOAD_NET_HISTORY, then LOAD_WITH_ANCHOR_MSG, through OptUtils.setOption.
     */
    public static int obtainAnchorMsgLoadHistoryOption() {
        return OptUtils.setOption(
                OptUtils.setOption(LoadHistoryOptions.LOAD_LOCAL_HISTORY,
                        LoadHistoryOptions.LOAD_NET_HISTORY, true),
                LoadHistoryOptions.LOAD_WITH_ANCHOR_MSG, true);
    }

    /**
     * The default applied by fillByChattingIntent: local and net history plus
     * LOAD_WITH_UNREAD_MSG, built the same way.
     */
    public static int obtainUnreadMsgLoadHistoryOption() {
        return OptUtils.setOption(
                OptUtils.setOption(LoadHistoryOptions.LOAD_LOCAL_HISTORY,
                        LoadHistoryOptions.LOAD_NET_HISTORY, true),
                LoadHistoryOptions.LOAD_WITH_UNREAD_MSG, true);
    }

    /**
     * Serializable because ChattingInfo holds one and is itself Serializable.
     */
    public static class TopNewArrivedMessage implements Serializable {
        public String msgId;
        public long timestamp;
    }

    /**
     * Each load flag is a distinct single bit (1, 2, 4, 8), so the flags combine into one int
     * without overlap. NOT_LOAD_HISTORY, 0, holds none and is the field's value until
     * fillByChattingIntent runs.
     */
    public interface LoadHistoryOptions {
        int NOT_LOAD_HISTORY = 0;

        int LOAD_LOCAL_HISTORY = 0x00000001;
        int LOAD_NET_HISTORY = 0x00000002;

        /**
         * @see ChattingInfo#getAnchorMsgId()
         */
        int LOAD_WITH_ANCHOR_MSG = 0x00000004;

        int LOAD_WITH_UNREAD_MSG = 0x00000008;
    }
}
