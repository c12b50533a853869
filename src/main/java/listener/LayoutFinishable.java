package listener;

/**
 * A template view told that its layout was set again from outside (before a scroll the script asks for), so that it
 * does not report the change it causes as the user's.
 */
public interface LayoutFinishable {
    void onReset();
}
