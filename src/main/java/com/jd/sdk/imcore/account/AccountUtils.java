package com.jd.sdk.imcore.account;

import android.text.TextUtils;

import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.util.Locale;

/**
 * User keys: an account, or the peer of a single chat, is "pin:app". Pins and apps compare without
 * case, as the server treats them.
 */
public final class AccountUtils {

    private static final char SEPARATOR = ':';

    private AccountUtils() {
    }

    public static String assembleUserKey(String pin, String app) {
        return (pin == null ? "" : pin) + SEPARATOR + (app == null ? "" : app);
    }

    /** The pin of a key; a key without an app (a group id) is all pin. */
    public static String getUserPinFromKey(String key) {
        if (key == null) {
            return "";
        }
        int index = key.lastIndexOf(SEPARATOR);
        return index < 0 ? key : key.substring(0, index);
    }

    public static String getUserAppIdFromKey(String key) {
        if (key == null) {
            return "";
        }
        int index = key.lastIndexOf(SEPARATOR);
        return index < 0 ? "" : key.substring(index + 1);
    }

    public static boolean isSameUser(String key1, String key2) {
        if (TextUtils.isEmpty(key1) || TextUtils.isEmpty(key2)) {
            return false;
        }
        return key1.equalsIgnoreCase(key2);
    }

    /** The key in the one form the account store uses. */
    public static String formattedMyKey(String key) {
        return key == null ? null : key.toLowerCase(Locale.ROOT);
    }

    /**
     * The signed-in account that a chat message belongs to: its receiver, or else its sender (a
     * message the account sent from another device); null when neither is signed in here.
     */
    public static String pickMyKeyFromChatMsg(AccountManager<?> accountManager, BaseMessage message) {
        if (accountManager == null || message == null) {
            return null;
        }
        if (message.to != null) {
            BaseUser user = accountManager.getAccount(assembleUserKey(message.to.pin, message.to.app));
            if (user != null) {
                return user.getMyKey();
            }
        }
        if (message.from != null) {
            BaseUser user = accountManager.getAccount(assembleUserKey(message.from.pin, message.from.app));
            if (user != null) {
                return user.getMyKey();
            }
        }
        return null;
    }

    /** A group's system message is addressed to the member account that receives it. */
    public static String pickMyKeyFromGroupSysMsg(AccountManager<?> accountManager, BaseMessage message) {
        return pickMyKeyFromChatMsg(accountManager, message);
    }
}
