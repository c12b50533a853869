/*
 * Holds the single-letter log tag used by BindPinCallback's log lines.
 */
package app.push.connect;

public class BindConstants {
    public static final String TAG = "b";
}
