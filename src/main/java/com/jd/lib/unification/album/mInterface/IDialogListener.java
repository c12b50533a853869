package com.jd.lib.unification.album.mInterface;

/**
 * The album's two-button dialogs with a "don't remind" box: which button was tapped, and the box.
 */
public interface IDialogListener {
    void onRightClick();

    void onLeftClick();

    void onCheckClick(boolean isChecked);
}
