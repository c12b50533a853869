/*
 * Builds a password field from three parts: a PasswordKeyListener acting as both key listener and
 * first input filter, a length filter capped by maxLength (default 20), and a
 * PasswordTransformationMethod whose display mode is decided by the isPlain flag. Every
 * constructor puts the two filters ahead of any existing ones and then installs the transformation
 * method. setPlain updates the flag and calls refreshContent, and setMaxLength changes the cap for
 * later edits.
 */
package com.quanotor.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.widget.input.abs.AbsEditText;
import com.quanotor.widget.input.fiilter.abs.AbsMaxInputFilter;
import com.quanotor.widget.input.listener.PasswordKeyListener;
import com.quanotor.widget.input.method.PasswordTransformationMethod;

public class PasswordEditText extends AbsEditText {

    /**
     * Both fields are volatile and are read through the anonymous callbacks below rather than
     * copied, so changes made by the setters are seen by the filter and the transformation method.
     */
    private volatile int maxLength = 20;
    private volatile boolean isPlain = false;

    public PasswordEditText(@NonNull Context context) {
        super(context);
        PasswordKeyListener keyListener = new PasswordKeyListener(this);
        setKeyListener(keyListener);

        InputFilter[] inputFilters = getFilters();
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 2];
        // Slots 0 and 1 are reserved for the new filters and the existing ones shift to index 2
        // onward, so with none present the array is just [keyListener, length filter].
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new AbsMaxInputFilter() {
            @Override
            protected int getMaxLength() {
                return PasswordEditText.this.maxLength;
            }
        };
        setFilters(newInputFilters);

        // The controller answers showPlaint from isPlain at the moment it is asked, so the
        // transformation method follows setPlain without being replaced.
        setTransformationMethod(new PasswordTransformationMethod(this, new PasswordTransformationMethod.ModeSwitchController() {

            @Override
            public boolean showPlaint() {
                return PasswordEditText.this.isPlain;
            }
        }));
    }

    public boolean isPlain() {
        return isPlain;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }


    /**
     * The flag is assigned before refreshContent so that the controller already reports the new
     * mode when the content is refreshed.
     */
    public void setPlain(boolean plain) {
        isPlain = plain;
        refreshContent();
    }

    public PasswordEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        PasswordKeyListener keyListener = new PasswordKeyListener(this);
        setKeyListener(keyListener);

        InputFilter[] inputFilters = getFilters();
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 2];
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new AbsMaxInputFilter() {
            @Override
            protected int getMaxLength() {
                return PasswordEditText.this.maxLength;
            }
        };
        setFilters(newInputFilters);

        setTransformationMethod(new PasswordTransformationMethod(this, new PasswordTransformationMethod.ModeSwitchController() {

            @Override
            public boolean showPlaint() {
                return PasswordEditText.this.isPlain;
            }
        }));
    }

    public PasswordEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        PasswordKeyListener keyListener = new PasswordKeyListener(this);
        setKeyListener(keyListener);

        InputFilter[] inputFilters = getFilters();
        InputFilter[] newInputFilters = new InputFilter[inputFilters.length + 2];
        System.arraycopy(inputFilters, 0, newInputFilters, 2, inputFilters.length);
        newInputFilters[0] = keyListener;
        newInputFilters[1] = new AbsMaxInputFilter() {
            @Override
            protected int getMaxLength() {
                return PasswordEditText.this.maxLength;
            }
        };
        setFilters(newInputFilters);

        setTransformationMethod(new PasswordTransformationMethod(this, new PasswordTransformationMethod.ModeSwitchController() {

            @Override
            public boolean showPlaint() {
                return PasswordEditText.this.isPlain;
            }
        }));
    }

}
