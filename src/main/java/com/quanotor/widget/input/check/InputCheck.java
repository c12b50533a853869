package com.quanotor.widget.input.check;

/**
 * A check of a field's text; isMask lets a masked value ('*' for hidden characters) pass.
 */
public abstract class InputCheck {

    public abstract boolean check(CharSequence s, boolean isMask);

    public boolean check(CharSequence s) {
        return check(s, false);
    }
}
