/*
 * Sets up an SMS code field: each of the three constructors installs an SMSCodeKeyListener as the
 * key listener and also as the first input filter, followed by a MaxInputFilter built with 6.
 * Filters already present are kept and run after these two.
 */
package com.quanotor.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.widget.input.abs.AbsEditText;
import com.quanotor.widget.input.fiilter.MaxInputFilter;
import com.quanotor.widget.input.listener.SMSCodeKeyListener;

/**
 * 短信验证码输入框
 */
public class SMSCodeEditText extends AbsEditText {
    public SMSCodeEditText(@NonNull Context context) {
        super(context);
        SMSCodeKeyListener keyListener = new SMSCodeKeyListener(this);
        setKeyListener(keyListener);

        InputFilter[] inputFilters = getFilters();
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 2];
        // Filters run in array order, so input passes the listener filter, then the
        // MaxInputFilter, then anything set earlier. With two existing filters the new array holds
        // four entries, with the old ones at indexes 2 and 3.
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new MaxInputFilter(6);
        setFilters(newInputFilters);
    }

    public SMSCodeEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        SMSCodeKeyListener keyListener = new SMSCodeKeyListener(this);
        setKeyListener(keyListener);

        // This uses the same ordering as the single-argument constructor. Any filters present
        // after super(context, attrs) stay behind the two added here.
        InputFilter[] inputFilters = getFilters();
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 2];
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new MaxInputFilter(6);
        setFilters(newInputFilters);
    }

    public SMSCodeEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SMSCodeKeyListener keyListener = new SMSCodeKeyListener(this);
        setKeyListener(keyListener);

        InputFilter[] inputFilters = getFilters();
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 2];
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new MaxInputFilter(6);
        setFilters(newInputFilters);
    }
}
