package com.talrinor.payment.quanotor.util;

import android.text.InputFilter;

/**
 * Keeps a text field to at most the given number of characters; what is typed past it is cut.
 */
public class MaxTextLengthFilter extends InputFilter.LengthFilter {

    public MaxTextLengthFilter(int max) {
        super(max);
    }
}
