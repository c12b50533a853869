package com.jm.ui.components;

/**
 * Button clicks of a {@link JmDialogView}. Callers name the two buttons either positive/negative
 * or confirm/cancel; an implementation overrides one pair, and the other pair reaches it.
 */
public interface DialogCallback {

    default void onPositiveClick(JmDialogView dialogView) {
    }

    default void onNegativeClick(JmDialogView dialogView) {
    }

    default void onConfirm(JmDialogView dialogView) {
        onPositiveClick(dialogView);
    }

    default void onCancel(JmDialogView dialogView) {
        onNegativeClick(dialogView);
    }
}
