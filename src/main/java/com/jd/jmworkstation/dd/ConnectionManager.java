package com.jd.jmworkstation.dd;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.net.event.NetEvent;
import com.obdanor.login.db.PinUserCache;

import jd.dd.waiter.ui.main.DDMainPanelCallback;

/**
 * The chat's connection of the older app (absent from the tree, written with the members its chat
 * list and DdSettings call). Login states: 0 not signed in, 1 signing in, 2 online, 3 refused
 * (no account of the app is signed in), 5 signed out. The chat server is the chat runtime's, which
 * stands in here (stubs/jd/dd/waiter): the chat signs in with the app's signed-in account. Each
 * change is told to the open screens as the app's net event 224.
 */
public final class ConnectionManager implements DDMainPanelCallback {
    public static final int EVENT_LOGIN_STATE = 224;

    private static final ConnectionManager INSTANCE = new ConnectionManager();

    private int loginState;
    private int chatState;

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized int getLoginState() {
        return loginState;
    }

    /** The chat state while online: 1 online, 3 do not disturb, 6 away; 0 otherwise. */
    public synchronized int getChatState() {
        return loginState == 2 ? chatState : 0;
    }

    synchronized void login(int state) {
        String pin = PinUserCache.getInstance().getCurrentUserPin();
        int newLoginState = pin == null || pin.isEmpty() ? 3 : 2;
        setState(newLoginState, newLoginState == 2 ? state : 0);
    }

    synchronized void changeState(int state) {
        if (loginState == 2) {
            setState(2, state);
        }
    }

    synchronized void logout() {
        setState(5, 0);
    }

    /** Only a change is told, so a screen that signs in again on a refusal hears it once. */
    private void setState(int newLoginState, int newChatState) {
        if (newLoginState == loginState && newChatState == chatState) {
            return;
        }
        loginState = newLoginState;
        chatState = newChatState;
        App.getInstance().postNetEvent(new NetEvent(EVENT_LOGIN_STATE, null));
    }
}
