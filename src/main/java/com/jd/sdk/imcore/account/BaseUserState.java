package com.jd.sdk.imcore.account;

/**
 * The states an account of the long connection goes through. 0 is offline; a presence that the
 * server accepted (1 to 10) is online; the login and logout commands mark the steps in between.
 */
public final class BaseUserState {

    public static final int OFFLINE = 0;

    /** Authenticating on an open connection (LoginCommand.executeAuth). */
    public static final int AUTH_WAITING = 11;

    /** Waiting for the server's answer to "out" (LogoutCommand). */
    public static final int LOGGING_OUT = 12;

    /** Opening the connection before auth (LoginCommand.loginStart). */
    public static final int CONNECTING = 13;

    private BaseUserState() {
    }

    public static boolean isOnline(int state) {
        return state > OFFLINE && state < AUTH_WAITING;
    }

    public static boolean isOffLine(int state) {
        return state == OFFLINE;
    }

    /** True while a login of the account is under way, so a second login is not started. */
    public static boolean isAuthWaiting(int state) {
        return state == AUTH_WAITING || state == CONNECTING;
    }
}
