package com.jd.jmworkstation.dd;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.helper.AccountHelper;
import com.jd.jmworkstation.manager.AccountManager;

import settings.store.SettingsStore;

/**
 * The chat's settings of the older app (absent from the tree, written with the members its chat
 * list calls): signs the chat in and out through the chat's ConnectionManager and keeps the state
 * chosen (1 online, 3 do not disturb, 6 away) per account as "DD_LAST_LOGIN_STATE".
 */
public final class DdSettings {
    private static final String KEY_LAST_STATE = "DD_LAST_LOGIN_STATE";
    private static int currentState;

    private DdSettings() {
    }

    /** Reads the state again from the chat's connection (it may have changed while a screen was hidden). */
    public static void refreshState() {
        currentState = ConnectionManager.getInstance().getChatState();
    }

    public static int getCurrentState() {
        return currentState;
    }

    /**
     * Signs the chat in with the state given; -1 takes the one chosen last (the offline choice's,
     * else the account's kept one, online when none is).
     */
    public static void login(int state) {
        if (state == -1) {
            int chosen = AccountManager.getInstance().getOfflineChoice().second;
            state = chosen != 0 ? chosen : SettingsStore.getInt(pin(), KEY_LAST_STATE, 1);
        }
        ConnectionManager.getInstance().login(state);
        refreshState();
    }

    /** Signs the chat in with the state given and keeps it as the account's last one. */
    public static void loginWithState(int state) {
        SettingsStore.putInt(pin(), KEY_LAST_STATE, state);
        login(state);
    }

    public static void changeState(int state) {
        ConnectionManager.getInstance().changeState(state);
        refreshState();
    }

    public static void logout() {
        ConnectionManager.getInstance().logout();
        refreshState();
    }

    private static String pin() {
        return AccountHelper.getPin(App.getContext());
    }
}
