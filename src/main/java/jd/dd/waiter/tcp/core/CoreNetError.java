/*
 * Holds an error's code, message and detail and formats them into one string; the Type enum lists
 * error categories.
 */
package jd.dd.waiter.tcp.core;

public class CoreNetError {

    private int code;
    private String message;
    private String detail;

    /**
     * Defines the relevant error types.
     */
    public static enum Type {
        WAIT,
        CANCEL,
        MODIFY,
        AUTH,
        CONTINUE
    }

    /**
     * Null parts are left out: message "Timeout", code 5 and a null detail give "Timeout(5)".
     */
    @Override
    public String toString() {
        StringBuilder txt = new StringBuilder();
        if (message != null) {
            txt.append(message);
        }
        txt.append("(").append(code).append(")");
        if (detail != null) {
            txt.append(" ").append(detail);
        }
        return txt.toString();
    }

}
