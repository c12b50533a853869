package codes;

/**
 * Gateway error codes that the app treats specially.
 */
public final class ErrorCodes {
    /** The gateway's code for a token the server no longer accepts; reported as response code 1002. */
    public static final String GW_CODE_MAPPED_TO_1002 = "1002";

    private ErrorCodes() {
    }
}
