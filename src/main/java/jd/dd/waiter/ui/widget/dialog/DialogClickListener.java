package jd.dd.waiter.ui.widget.dialog;

/**
 * The buttons of the chat's input dialogs (EditDialog, CopyDialog): commit with the text entered, or cancel.
 */
public interface DialogClickListener {
    void onCommitClick(String content);

    default void onCancleClick() {
    }
}
