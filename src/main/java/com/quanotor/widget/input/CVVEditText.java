/*
 * Builds a CVV input field from the shared base edit text. Each constructor uses a NumKeyListener
 * both as the key listener and as the first input filter. A MaxInputFilter built with 3 comes
 * next, followed by any filters the view already had. The three constructors duplicate this setup
 * and must stay in step.
 */
package com.quanotor.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.widget.input.abs.AbsEditText;
import com.quanotor.widget.input.fiilter.MaxInputFilter;
import com.quanotor.widget.input.listener.NumKeyListener;

public class CVVEditText extends AbsEditText {
    public CVVEditText(@NonNull Context context) {
        super(context);

        NumKeyListener maskKeyListener = new NumKeyListener(this);
        setKeyListener(maskKeyListener);

        InputFilter[] defaultFilters = getFilters();
        // Two extra slots are added. With one existing filter F the order is [numeric listener,
        // max, F].
        InputFilter[] newFilters = new InputFilter[defaultFilters.length + 2];
        System.arraycopy(defaultFilters, 0, newFilters, 2, defaultFilters.length);

        newFilters[0] = maskKeyListener;
        newFilters[1] = new MaxInputFilter(3);

        setFilters(newFilters);
    }

    public CVVEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        NumKeyListener maskKeyListener = new NumKeyListener(this);
        setKeyListener(maskKeyListener);

        InputFilter[] defaultFilters = getFilters();
        // Same ordering as the one-argument constructor, with existing filters shifted to start at
        // index 2.
        InputFilter[] newFilters = new InputFilter[defaultFilters.length + 2];
        System.arraycopy(defaultFilters, 0, newFilters, 2, defaultFilters.length);

        newFilters[0] = maskKeyListener;
        newFilters[1] = new MaxInputFilter(3);

        setFilters(newFilters);
    }

    public CVVEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        NumKeyListener maskKeyListener = new NumKeyListener(this);
        setKeyListener(maskKeyListener);

        InputFilter[] defaultFilters = getFilters();
        // Same layout again. The size must stay two larger than the existing filters.
        InputFilter[] newFilters = new InputFilter[defaultFilters.length + 2];
        System.arraycopy(defaultFilters, 0, newFilters, 2, defaultFilters.length);

        newFilters[0] = maskKeyListener;
        newFilters[1] = new MaxInputFilter(3);

        setFilters(newFilters);
    }
}
