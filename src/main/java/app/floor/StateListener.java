/*
 * Set on a TabFragment through setStateListener; receives a code and new state.
 */
package app.floor;

public interface StateListener {
    void onStateChanged(String code, int state);
}
