package com.talrinor.payment.quanotor.widget.input;

import android.graphics.Typeface;

/**
 * An input whose edit text can take another typeface (the cashier's number font).
 */
public interface IEdit {

    void setEditTypeface(Typeface typeface);
}
