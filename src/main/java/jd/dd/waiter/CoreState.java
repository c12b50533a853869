package jd.dd.waiter;

/**
 * The chat core's connection state, one value for the whole process, in the numbers of the login state (jd.dd.waiter.State):
 * connecting (13), waiting for the auth reply (11), signed in (online, 1), signing out (12) and
 * disconnected (offline, 0).
 */
public final class CoreState {

    private static final int OFFLINE = 0;
    private static final int ONLINE = 1;
    private static final int AUTH_WAITING = 11;
    private static final int LOGOUT_WAITING = 12;
    private static final int CONNECT_STARTING = 13;

    private static volatile int sState = OFFLINE;

    private CoreState() {
    }

    public static void Connecting() {
        sState = CONNECT_STARTING;
    }

    public static void AuthWaiting() {
        sState = AUTH_WAITING;
    }

    public static void Authenticated() {
        sState = ONLINE;
    }

    public static void Logout() {
        sState = LOGOUT_WAITING;
    }

    public static void Disconnect() {
        sState = OFFLINE;
    }

    public static int currentState() {
        return sState;
    }

    public static boolean isAuthWaiting() {
        return sState == AUTH_WAITING;
    }

    public static boolean isAuthed() {
        return sState == ONLINE;
    }

    public static String currentStateStr() {
        switch (sState) {
            case CONNECT_STARTING:
                return "connecting";
            case AUTH_WAITING:
                return "auth waiting";
            case ONLINE:
                return "authenticated";
            case LOGOUT_WAITING:
                return "logout";
            default:
                return "disconnected";
        }
    }
}
