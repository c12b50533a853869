package com.quanotor.widget.input.abs;

import android.content.Context;
import android.text.Editable;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * The base of the payment input fields; each subclass sets its key listener and filters.
 */
public abstract class AbsEditText extends AppCompatEditText {

    public AbsEditText(@NonNull Context context) {
        super(context);
    }

    public AbsEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the text again through the transformation, keeping the cursor at the end.
     */
    public void refreshContent() {
        TransformationMethod method = getTransformationMethod();
        setTransformationMethod(null);
        setTransformationMethod(method);
        Editable text = getText();
        setSelection(text == null ? 0 : text.length());
    }
}
