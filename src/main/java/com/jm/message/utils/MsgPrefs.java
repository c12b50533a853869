package com.jm.message.utils;

import android.os.Parcelable;

import com.meltatix.db.MmkvStore;

/**
 * The message module's settings, kept in the "MsgPrefs" MMKV store: the notification channels
 * that the chat and merchant-invitation notices post on (a channel's sound can't change, so a new
 * sound means a new channel id), the push period of each account and whether Honor devices push
 * through the Honor channel.
 */
public class MsgPrefs extends MmkvStore {
    private static final String KEY_DD_CHANNEL_ID = "dd_channel_id";
    private static final String KEY_ZS_CHANNEL_ID = "zs_channel_id";
    private static final String KEY_JM_CHANNEL_ID = "jm_channel_id";
    private static final String KEY_USE_HONOR_CHANNEL = "use_honor_channel";
    private static final String KEY_PUSH_START = "push_time_start_";
    private static final String KEY_PUSH_END = "push_time_end_";
    private static final String KEY_REDPOINT_SHOW = "redpoint_show";
    private static final String KEY_BLUE_BAR = "blue_bar_data";
    private static final String KEY_DIAGNOSE_CHECK_DAY = "diagnose_check_day";
    private static final String KEY_SUBSCRIBE_CLOSE_DAY = "subscribe_close_check_day";
    private static final String KEY_PUSH_PRE_ENV = "push_pre_env";
    /** The channels' first ids, as the sound settings name them when they make a channel again. */
    private static final String DEFAULT_DD_CHANNEL = "com.jd.jmworkstationdongdongnotificationnew";
    private static final String DEFAULT_ZS_CHANNEL = "com.jd.jmworkstationzhaoshangnotification";
    private static final String DEFAULT_JM_CHANNEL = "com.jd.jmworkstationjmnotification";

    private interface Holder {
        MsgPrefs INSTANCE = new MsgPrefs();
    }

    private MsgPrefs() {
    }

    public static MsgPrefs getInstance() {
        return Holder.INSTANCE;
    }

    public static MsgPrefs getInstance4() {
        return Holder.INSTANCE;
    }

    @Override
    public String getStoreName() {
        return "MsgPrefs";
    }

    public String getDdChannelId() {
        return getOwnMmkv().decodeString(KEY_DD_CHANNEL_ID, DEFAULT_DD_CHANNEL);
    }

    /** The channel of the app's own (transferred) notices. */
    public String getJmChannelId() {
        return getOwnMmkv().decodeString(KEY_JM_CHANNEL_ID, DEFAULT_JM_CHANNEL);
    }

    /** Keeps the chat notices' channel after a reset made its successor. */
    public void setDdChannelId(String channelId) {
        getOwnMmkv().encode(KEY_DD_CHANNEL_ID, channelId);
    }

    /** Keeps the operators' notices' channel after a reset made its successor. */
    public void setZsChannelId(String channelId) {
        getOwnMmkv().encode(KEY_ZS_CHANNEL_ID, channelId);
    }

    public String getZsChannelId() {
        return getOwnMmkv().decodeString(KEY_ZS_CHANNEL_ID, DEFAULT_ZS_CHANNEL);
    }

    /** Honor devices push through the Honor channel unless the user turned it off. */
    public boolean isUseHonorChannel() {
        return getOwnMmkv().decodeBool(KEY_USE_HONOR_CHANNEL, true);
    }

    /** Saves the start (start true) or end of the push period of the account pin ("HH:mm"). */
    public void setPushTime(boolean start, String pin, String time) {
        getOwnMmkv().encode((start ? KEY_PUSH_START : KEY_PUSH_END) + pin, time);
    }

    /** The saved start (start true) or end of the push period of the account pin; "" when none is saved. */
    public String getPushTime(boolean start, String pin) {
        return getOwnMmkv().decodeString((start ? KEY_PUSH_START : KEY_PUSH_END) + pin, "");
    }

    /** Whether push runs against the pre-release push environment (the debug screen's switch). */
    public boolean isPushPreEnv() {
        return getOwnMmkv().decodeBool(KEY_PUSH_PRE_ENV, false);
    }

    public void setPushPreEnv(boolean pre) {
        getOwnMmkv().encode(KEY_PUSH_PRE_ENV, pre);
    }

    /** Whether the message tab shows its warning point when the app starts. */
    public boolean isRedpointShow() {
        return getOwnMmkv().decodeBool(KEY_REDPOINT_SHOW, false);
    }

    /** The strong-notice screen was seen: its red point no longer shows. */
    public void clearSuperNotifyRedPoint() {
        getOwnMmkv().encode(KEY_REDPOINT_SHOW, false);
    }

    /** Keeps the blue bar's version and whether the user closed it. */
    public void saveBlueBarData(Parcelable data) {
        getOwnMmkv().encode(KEY_BLUE_BAR, data);
    }

    /** Whether the notification warn bar was closed today (the day of the last close). */
    public boolean isDiagnoseCheckedToday() {
        return today().equals(getOwnMmkv().decodeString(KEY_DIAGNOSE_CHECK_DAY, ""));
    }

    public void updateDiagnoseCheckTime() {
        getOwnMmkv().encode(KEY_DIAGNOSE_CHECK_DAY, today());
    }

    public void cleanDiagnoseCheckTime() {
        getOwnMmkv().removeValueForKey(KEY_DIAGNOSE_CHECK_DAY);
    }

    /** Whether the subscribe warn bar was closed today. */
    public boolean isSubscribeCloseCheckedToday() {
        return today().equals(getOwnMmkv().decodeString(KEY_SUBSCRIBE_CLOSE_DAY, ""));
    }

    public void updateSubscribeCloseCheckTime() {
        getOwnMmkv().encode(KEY_SUBSCRIBE_CLOSE_DAY, today());
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
    }
}
