package card;

/**
 * Codes of the long-lived connection's answers that a screen passes over.
 */
public final class CardFragment {
    /** An error the connection's interceptors already handled (TcpInterceptor): no further report. */
    public static final int IGNORED_ERROR_CODE = 3;

    private CardFragment() {
    }
}
