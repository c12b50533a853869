package com.talrinor.payment.quanotor.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The cashier's button that follows its inputs: once inputs are observed it is enabled only while
 * each of them holds a valid value (a text field: any text), and with auto perform click it presses
 * itself when they all become valid, also while hidden (a six-digit password page hides it).
 */
public class CPButton extends AppCompatButton implements Observer {

    private final List<Verifiable> verifiables = new ArrayList<>();
    private final List<TextView> textViews = new ArrayList<>();
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            update(null, null);
        }
    };
    private boolean autoPerformClick = false;
    private boolean lastValid = false;

    public CPButton(@NonNull Context context) {
        super(context);
    }

    public CPButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void observer(@Nullable Verifiable verifiable) {
        if (verifiable == null) {
            return;
        }
        verifiables.add(verifiable);
        verifiable.addObserver(this);
        update(null, null);
    }

    public void observer(@Nullable TextView textView) {
        if (textView == null) {
            return;
        }
        textViews.add(textView);
        textView.addTextChangedListener(textWatcher);
        update(null, null);
    }

    public void clearObserver() {
        for (TextView textView : textViews) {
            textView.removeTextChangedListener(textWatcher);
        }
        textViews.clear();
        for (Verifiable verifiable : verifiables) {
            verifiable.deleteObserver(this);
        }
        verifiables.clear();
    }

    public void setAutoPerformClick(boolean autoPerformClick) {
        this.autoPerformClick = autoPerformClick;
    }

    @Override
    public void update(@Nullable Observable observable, @Nullable Object data) {
        boolean valid = true;
        for (Verifiable verifiable : verifiables) {
            valid &= verifiable.verify();
        }
        for (TextView textView : textViews) {
            valid &= !TextUtils.isEmpty(textView.getText());
        }
        setEnabled(valid);
        boolean becameValid = valid && !lastValid;
        lastValid = valid;
        if (becameValid && autoPerformClick) {
            performClick();
        }
    }
}
