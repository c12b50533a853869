/*
 * Builds a birthday input field from the shared base edit text. Each constructor sets a
 * BirthdayKeyListener as the key listener and also as the first filter. It then adds a
 * MaxInputFilter built with 8 and keeps the view's original filters after those two. All three
 * constructors repeat this, so they must be changed together.
 */
package com.quanotor.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.widget.input.abs.AbsEditText;
import com.quanotor.widget.input.fiilter.MaxInputFilter;
import com.quanotor.widget.input.listener.BirthdayKeyListener;

public class BirthdayEditText extends AbsEditText {
    public BirthdayEditText(@NonNull Context context) {
        super(context);

        BirthdayKeyListener maskKeyListener = new BirthdayKeyListener(this);
        setKeyListener(maskKeyListener);

        InputFilter[] defaultFilters = getFilters();
        // Two extra slots are added. With one existing filter F the result is [listener, max, F];
        // with none it is [listener, max].
        InputFilter[] newFilters = new InputFilter[defaultFilters.length + 2];
        System.arraycopy(defaultFilters, 0, newFilters, 2, defaultFilters.length);

        newFilters[0] = maskKeyListener;
        newFilters[1] = new MaxInputFilter(8);

        setFilters(newFilters);
    }

    public BirthdayEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        BirthdayKeyListener maskKeyListener = new BirthdayKeyListener(this);
        setKeyListener(maskKeyListener);

        InputFilter[] defaultFilters = getFilters();
        // Same two-slot layout as the one-argument constructor, with the listener before the max
        // filter.
        InputFilter[] newFilters = new InputFilter[defaultFilters.length + 2];
        System.arraycopy(defaultFilters, 0, newFilters, 2, defaultFilters.length);

        newFilters[0] = maskKeyListener;
        newFilters[1] = new MaxInputFilter(8);

        setFilters(newFilters);
    }

    public BirthdayEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        BirthdayKeyListener maskKeyListener = new BirthdayKeyListener(this);
        setKeyListener(maskKeyListener);

        InputFilter[] defaultFilters = getFilters();
        // Same layout again. The + 2 sizing must match the two slots filled at indices 0 and 1.
        InputFilter[] newFilters = new InputFilter[defaultFilters.length + 2];
        System.arraycopy(defaultFilters, 0, newFilters, 2, defaultFilters.length);

        newFilters[0] = maskKeyListener;
        newFilters[1] = new MaxInputFilter(8);

        setFilters(newFilters);
    }
}
