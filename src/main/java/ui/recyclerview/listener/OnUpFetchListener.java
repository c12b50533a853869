package ui.recyclerview.listener;

/**
 * Callback with no arguments, used for the up-fetch action.
 */
public interface OnUpFetchListener {
    void onUpFetch();
}
