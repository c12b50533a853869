package com.jm.message.utils;

import com.meltatix.db.MmkvStore;

/**
 * The multi-account message settings' own store ("MultiAccountPrefs"): whether the account's
 * cross-shop switch is kept and which of the screen's one-time guides were shown.
 */
public class MultiAccountPrefs extends MmkvStore {
    private static final String KEY_MULTI_ACCOUNT_SWITCH = "multi_account_switch";
    private static final String KEY_SETTING_PAGE_GUIDE = "multi_account_setting_page_guide";
    private static final String KEY_FIRST_SETTING_PAGE = "multi_account_first_setting_page";
    private static final String KEY_SETTING_SUCCESS_PAGE = "multi_account_setting_success_page";
    private static final String KEY_MSG_TAB_GUIDE = "multi_account_msg_tab_guide";
    private static final MultiAccountPrefs STORE = new MultiAccountPrefs();

    private MultiAccountPrefs() {
    }

    @Override
    public String getStoreName() {
        return "MultiAccountPrefs";
    }

    public static void removeMultiAccountSwitch() {
        STORE.getOwnMmkv().removeValueForKey(KEY_MULTI_ACCOUNT_SWITCH);
    }

    public static boolean isShowMultiAccountSettingPageGuide() {
        return STORE.getOwnMmkv().decodeBool(KEY_SETTING_PAGE_GUIDE, false);
    }

    public static void setShowMultiAccountSettingPageGuide(boolean shown) {
        STORE.getOwnMmkv().encode(KEY_SETTING_PAGE_GUIDE, shown);
    }

    /** Whether the cross-shop settings' success guide has been shown once. */
    public static boolean isShowMultiAccountSettingSuccessPage() {
        return STORE.getOwnMmkv().decodeBool(KEY_SETTING_SUCCESS_PAGE, false);
    }

    public static void setShowMultiAccountSettingSuccessPage(boolean shown) {
        STORE.getOwnMmkv().encode(KEY_SETTING_SUCCESS_PAGE, shown);
    }

    public static void setFirstShowMultiAccountSettingPage(boolean shown) {
        STORE.getOwnMmkv().encode(KEY_FIRST_SETTING_PAGE, shown);
    }

    /** Whether the cross-shop settings' first visit was made (the chat menu's dot goes then). */
    public static boolean isFirstShowMultiAccountSettingPage() {
        return STORE.getOwnMmkv().decodeBool(KEY_FIRST_SETTING_PAGE, false);
    }

    /** Whether the account's cross-shop switch is kept. */
    public static boolean isMultiAccountEnabled() {
        return STORE.getOwnMmkv().decodeBool(KEY_MULTI_ACCOUNT_SWITCH, false);
    }

    /** Whether the message tab's cross-shop guide was shown once. */
    public static boolean isShowMultiAccountMsgTabGuide() {
        return STORE.getOwnMmkv().decodeBool(KEY_MSG_TAB_GUIDE, false);
    }

    public static void setShowMultiAccountMsgTabGuide(boolean shown) {
        STORE.getOwnMmkv().encode(KEY_MSG_TAB_GUIDE, shown);
    }
}
