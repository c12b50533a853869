/*
 * Builds a bank-card input field from the shared base edit text. Each constructor installs a
 * MaskNumberKeyListener as both the key listener and the first input filter. It then adds a
 * MaxInputFilter built with 21, keeps the view's existing filters, and puts a BankCardFormatFilter
 * last. Filters run in array order, so the format filter sees the output of all the others. All
 * three constructors repeat the same setup, so any change must be made in each.
 */
package com.quanotor.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.widget.input.abs.AbsEditText;
import com.quanotor.widget.input.fiilter.BankCardFormatFilter;
import com.quanotor.widget.input.fiilter.MaxInputFilter;
import com.quanotor.widget.input.listener.MaskNumberKeyListener;

public class BankCardEditText extends AbsEditText {

    public BankCardEditText(@NonNull Context context) {
        super(context);

        MaskNumberKeyListener maskKeyListener = new MaskNumberKeyListener(this);
        setKeyListener(maskKeyListener);
        InputFilter[] filters = getFilters();
        // Three extra slots are added. With one existing filter F the result is [mask, max, F,
        // format]; with none it is [mask, max, format].
        InputFilter[] newFilters = new InputFilter[filters.length + 3];
        // Existing filters start at index 2, leaving slots 0 and 1 free and the last slot free for
        // the formatter.
        System.arraycopy(filters, 0, newFilters, 2, filters.length);
        newFilters[0] = maskKeyListener;
        newFilters[1] = new MaxInputFilter(21);
        newFilters[newFilters.length - 1] = new BankCardFormatFilter();
        setFilters(newFilters);
    }

    public BankCardEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        MaskNumberKeyListener maskKeyListener = new MaskNumberKeyListener(this);
        setKeyListener(maskKeyListener);
        InputFilter[] filters = getFilters();
        // Same layout as the one-argument constructor: the listener first, max next, existing
        // filters after, and the formatter last.
        InputFilter[] newFilters = new InputFilter[filters.length + 3];
        System.arraycopy(filters, 0, newFilters, 2, filters.length);
        newFilters[0] = maskKeyListener;
        newFilters[1] = new MaxInputFilter(21);
        newFilters[newFilters.length - 1] = new BankCardFormatFilter();
        setFilters(newFilters);
    }

    public BankCardEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        MaskNumberKeyListener maskKeyListener = new MaskNumberKeyListener(this);
        setKeyListener(maskKeyListener);
        InputFilter[] filters = getFilters();
        // Same layout again. The length + 3 sizing must match the three slots filled below.
        InputFilter[] newFilters = new InputFilter[filters.length + 3];
        System.arraycopy(filters, 0, newFilters, 2, filters.length);
        newFilters[0] = maskKeyListener;
        newFilters[1] = new MaxInputFilter(21);
        newFilters[newFilters.length - 1] = new BankCardFormatFilter();
        setFilters(newFilters);
    }
}
