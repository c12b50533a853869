package codes;

/**
 * The codes an HTTP response carries when no server answer stands behind it.
 */
public final class ResponseCode {
    /** A download or upload is still under way; the response carries its progress. */
    public static final int IN_PROGRESS = -100;
    public static final int REQUEST_FAILED = -1;
    public static final int TIMEOUT = -2;
    public static final int UNKNOWN_HOST = -3;

    private ResponseCode() {
    }
}
