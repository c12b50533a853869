/*
 * Number-class input view that opens no system input connection, and that toggles only the
 * number-password variation when password mode changes.
 */
package com.weltetia.manto.widget.input;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

final class MantoInputView extends DateUtils2 {

    public MantoInputView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public final void bindKeyboard() {
        KeyboardHost.of(this).setInputEditText(this);
        InputUtil.FocusBinder.bind(this);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // With a null connection the system IME cannot send text to this view.
        return null;
    }
    @Override
    public final void setPasswordMode(boolean active) {
        beginTypeChange();

        // Replaces the class bits with TYPE_CLASS_NUMBER, keeps the flag and variation bits, then
        // sets or clears only the number-password variation bit.
        int baseType = (getInputType() & ~InputType.TYPE_MASK_CLASS) | InputType.TYPE_CLASS_NUMBER;
        int passwordBits = InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        setInputType(active ? baseType | passwordBits : baseType & ~passwordBits);
        super.setPasswordMode(active);

        endTypeChange();
    }
}
