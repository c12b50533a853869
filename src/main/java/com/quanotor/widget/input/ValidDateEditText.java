/*
 * Installs a ValidDateKeyListener as both key listener and first input filter, then a
 * MaxInputFilter built with 4, then a ValidDateFormatFilter as the final filter. The filters left
 * by the superclass constructor sit between the MaxInputFilter and the format filter. All three
 * constructors build the same chain.
 */
package com.quanotor.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.widget.input.abs.AbsEditText;
import com.quanotor.widget.input.fiilter.MaxInputFilter;
import com.quanotor.widget.input.fiilter.ValidDateFormatFilter;
import com.quanotor.widget.input.listener.ValidDateKeyListener;

/**
 * 有效日期输入框
 */
public class ValidDateEditText extends AbsEditText {
    public ValidDateEditText(@NonNull Context context) {
        super(context);
        ValidDateKeyListener keyListener = new ValidDateKeyListener(this);
        setKeyListener(keyListener);

        InputFilter[] inputFilters = getFilters();
        // The length is the existing count plus 3. With no existing filters the array is
        // [keyListener, MaxInputFilter, ValidDateFormatFilter], and with one it has four entries
        // with the old filter at index 2.
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 3];
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new MaxInputFilter(4);
        // Writing to length - 1 rather than a fixed index keeps the format filter last regardless
        // of how many filters were copied in.
        newInputFilters[newInputFilters.length - 1] = new ValidDateFormatFilter();
        setFilters(newInputFilters);
    }

    public ValidDateEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        ValidDateKeyListener keyListener = new ValidDateKeyListener(this);
        setKeyListener(keyListener);

        InputFilter[] inputFilters = getFilters();
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 3];
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new MaxInputFilter(4);
        newInputFilters[newInputFilters.length - 1] = new ValidDateFormatFilter();
        setFilters(newInputFilters);
    }

    public ValidDateEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ValidDateKeyListener keyListener = new ValidDateKeyListener(this);
        setKeyListener(keyListener);

        InputFilter[] inputFilters = getFilters();
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 3];
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new MaxInputFilter(4);
        newInputFilters[newInputFilters.length - 1] = new ValidDateFormatFilter();
        setFilters(newInputFilters);
    }
}
