package jd.dd.waiter.ui.main;

/**
 * Stand-in for the chat runtime's callback of its session panel (ChatSession): the host's chat
 * connection, whose login state (2 online) the panel shows.
 */
public interface DDMainPanelCallback {
    int getLoginState();
}
