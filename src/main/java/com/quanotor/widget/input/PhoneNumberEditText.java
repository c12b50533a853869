/*
 * Pairs a MaskNumberKeyListener, used both as key listener and as the first input filter, with a
 * MaxInputFilter built with 11 and a PhoneNumberFormatFilter placed at the very end of the filter
 * chain. Each constructor repeats this setup after the superclass constructor and keeps the
 * previously installed filters in the middle.
 */
package com.quanotor.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.widget.input.abs.AbsEditText;
import com.quanotor.widget.input.fiilter.MaxInputFilter;
import com.quanotor.widget.input.fiilter.PhoneNumberFormatFilter;
import com.quanotor.widget.input.listener.MaskNumberKeyListener;

/**
 * 手机号码输入框
 */
public class PhoneNumberEditText extends AbsEditText {
    public PhoneNumberEditText(@NonNull Context context) {
        super(context);
        MaskNumberKeyListener keyListener = new MaskNumberKeyListener(this);
        setKeyListener(keyListener);

        InputFilter[] inputFilters = getFilters();
        // The three extra slots hold the two leading filters and one trailing slot, with the
        // existing filters copied to index 2 onward. With one existing filter the array is
        // [keyListener, MaxInputFilter, existing, format filter]. With none, arraycopy copies
        // nothing and index 2 holds the format filter.
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 3];
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new MaxInputFilter(11);
        // Placed last so formatting runs on text that every earlier filter has already passed
        // through.
        newInputFilters[newInputFilters.length - 1] = new PhoneNumberFormatFilter();
        setFilters(newInputFilters);
    }

    public PhoneNumberEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        MaskNumberKeyListener keyListener = new MaskNumberKeyListener(this);
        setKeyListener(keyListener);

        InputFilter[] inputFilters = getFilters();
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 3];
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new MaxInputFilter(11);
        newInputFilters[newInputFilters.length - 1] = new PhoneNumberFormatFilter();
        setFilters(newInputFilters);
    }

    public PhoneNumberEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MaskNumberKeyListener keyListener = new MaskNumberKeyListener(this);
        setKeyListener(keyListener);

        InputFilter[] inputFilters = getFilters();
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 3];
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new MaxInputFilter(11);
        newInputFilters[newInputFilters.length - 1] = new PhoneNumberFormatFilter();
        setFilters(newInputFilters);
    }
}
