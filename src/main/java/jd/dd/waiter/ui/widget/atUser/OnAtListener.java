package jd.dd.waiter.ui.widget.atUser;

/**
 * Hears an "@" typed into a group chat's input (AtTextWatcher), so the screen can offer the members.
 */
public interface OnAtListener {

    void onAt();
}
