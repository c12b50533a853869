/*
 * Holds the log tag that UnbindPinCallback writes its messages under.
 */
package app.push.connect;

public class UnbindLogTags {
    public static final String TAG = "j";
}
