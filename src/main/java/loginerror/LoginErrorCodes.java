package loginerror;

/** Codes of a failed login, as the login presenter hands them to the screen. */
public final class LoginErrorCodes {
    /**
     * The long-lived connection could not be made (LoginPresenter: "tcp_connect_fail"): the
     * account and password were not refused, so the screen keeps the password for the next try.
     */
    public static final int KEEP_PASSWORD = 10;

    private LoginErrorCodes() {
    }
}
