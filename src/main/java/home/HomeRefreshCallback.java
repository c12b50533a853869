package home;

/**
 * Told by the home page whether it may be refreshed now; the host activity lets the bottom bar be
 * edited only then.
 */
public interface HomeRefreshCallback {

    void onHomeRefreshableChanged(boolean refreshable);
}
