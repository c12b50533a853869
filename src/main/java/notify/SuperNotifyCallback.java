package notify;

/**
 * Reports the strong-notice switch panel of the chat module to the screen that hosts it: its
 * state when the panel is built, then each change of a category's switch.
 */
public interface SuperNotifyCallback {

    /** The panel's state when it is built; the same report as a later status change. */
    default void onInitState(boolean show) {
        onStatusChanged(show);
    }

    void onSwitchChanged(String category, boolean show);

    void onStatusChanged(boolean show);
}
