package workbench;

/**
 * A workbench page or floor that hears the workbench's changes through {@link WorkbenchNotifier}.
 * Each change is a no-op unless the listener handles it.
 */
public interface WorkbenchListener {

    /** The floor {@code floorCode} shows or hides ({@code isShow}). */
    default void updateSingleFloor(String floorCode, boolean isShow) {
    }

    /** The nav tab of the floor {@code floorCode} is to be brought up to date. */
    default void updateSingleTab(String floorCode) {
    }

    /** The nav tabs are to be rebuilt. */
    default void updateTab() {
    }

    /** The setting reminder changed. */
    default void updateRemind() {
    }
}
