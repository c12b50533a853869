/*
 * Restricts an edit field by installing a NumKeyListener both as the key listener and as the first
 * input filter, followed by a length filter whose limit comes from the mutable maxLength field.
 * Each of the three constructors does the same setup after the superclass constructor. It puts the
 * two new filters ahead of any filters already present, which keep running afterwards. Because the
 * length filter reads maxLength through the outer instance, setMaxLength can change the limit at
 * any time after construction.
 */
package com.quanotor.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.widget.input.abs.AbsEditText;
import com.quanotor.widget.input.fiilter.abs.AbsMaxInputFilter;
import com.quanotor.widget.input.listener.NumKeyListener;

/**
 * 数字输入框
 */
public class NumberEditText extends AbsEditText {
    /**
     * The Integer.MAX_VALUE default leaves the length filter effectively unbounded until
     * setMaxLength is called.
     */
    private int maxLength = Integer.MAX_VALUE;

    public NumberEditText(@NonNull Context context) {
        super(context);
        NumKeyListener keyListener = new NumKeyListener(this);
        setKeyListener(keyListener);

        InputFilter[] inputFilters = getFilters();
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 2];
        // Android runs filters in array order, each seeing the previous one's output, so the
        // listener filters first, then the length check, then the filters already present. With
        // one existing filter the result is [keyListener, length filter, existing].
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new AbsMaxInputFilter() {
            @Override
            protected int getMaxLength() {
                // Reads the field at call time rather than capturing a value, so later
                // setMaxLength calls apply to subsequent edits.
                return NumberEditText.this.maxLength;
            }
        };
        setFilters(newInputFilters);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public NumberEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        NumKeyListener keyListener = new NumKeyListener(this);
        setKeyListener(keyListener);

        InputFilter[] inputFilters = getFilters();
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 2];
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new AbsMaxInputFilter() {
            @Override
            protected int getMaxLength() {
                return NumberEditText.this.maxLength;
            }
        };
        setFilters(newInputFilters);
    }

    public NumberEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        NumKeyListener keyListener = new NumKeyListener(this);
        setKeyListener(keyListener);

        InputFilter[] inputFilters = getFilters();
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 2];
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new AbsMaxInputFilter() {
            @Override
            protected int getMaxLength() {
                return NumberEditText.this.maxLength;
            }
        };
        setFilters(newInputFilters);
    }
}
