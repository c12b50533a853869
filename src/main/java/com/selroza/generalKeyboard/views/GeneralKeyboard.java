package com.selroza.generalKeyboard.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selroza.generalKeyboard.common.ViewStyleUtils;
import com.selroza.generalKeyboard.common.b_2;
import com.selroza.generalKeyboard.databinding.SecurityBaseNumberPureNoFinishBinding;
import com.selroza.generalKeyboard.databinding.SecurityGeneralBasicKeyboardBinding;
import com.selroza.generalKeyboard.databinding.SecurityTotalLetterKeyboardBinding;
import com.selroza.generalKeyboard.databinding.SecurityTotalNumberKeyboardBinding;
import com.selroza.generalKeyboard.databinding.SecurityTotalSymbolKeyboardPayBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The security keyboard's view: it inflates the keyboard binding of its mode into the basic
 * keyboard frame, keeps the typed input itself, and tells its listener of each key tap.
 */
public class GeneralKeyboard extends FrameLayout {

    public enum KeyboardModeBasic {
        /** The number pad with delete and close keys, no finish key. */
        BASE_NUMBER_PURE_NO_FINISH,
        /** The full keyboard: letters, numbers and symbols, switched by their keys. */
        BASE_TOTAL
    }

    private final StringBuilder input = new StringBuilder();
    private final List<ViewDataBinding> bindings = new ArrayList<>();
    private final List<View> keys = new ArrayList<>();
    private final List<View> okKeys = new ArrayList<>();
    private final List<TextView> letterKeys = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    private int maxInputLen = Integer.MAX_VALUE;
    private boolean upperCase;
    private boolean keyPressBgShown = true;
    private b_2 listener;

    public GeneralKeyboard(Context context, KeyboardModeBasic mode) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        SecurityGeneralBasicKeyboardBinding basic = SecurityGeneralBasicKeyboardBinding.inflate(inflater, this, true);
        bindings.add(basic);
        LinearLayout container = basic.container;
        container.setOrientation(LinearLayout.VERTICAL);
        if (mode == KeyboardModeBasic.BASE_NUMBER_PURE_NO_FINISH) {
            SecurityBaseNumberPureNoFinishBinding pad = SecurityBaseNumberPureNoFinishBinding.inflate(inflater, container, true);
            bindings.add(pad);
            addCharKeys(pad.getRoot());
            addKey(pad.deleteButton, v -> delete());
            addKey(pad.closeButton, v -> tellHide());
        } else {
            SecurityTotalLetterKeyboardBinding letters = SecurityTotalLetterKeyboardBinding.inflate(inflater, container, true);
            SecurityTotalNumberKeyboardBinding numbers = SecurityTotalNumberKeyboardBinding.inflate(inflater, container, true);
            SecurityTotalSymbolKeyboardPayBinding symbols = SecurityTotalSymbolKeyboardPayBinding.inflate(inflater, container, true);
            bindings.add(letters);
            bindings.add(numbers);
            bindings.add(symbols);
            pages.add(letters.getRoot());
            pages.add(numbers.getRoot());
            pages.add(symbols.getRoot());
            addCharKeys(letters.getRoot());
            addCharKeys(numbers.getRoot());
            addCharKeys(symbols.getRoot());
            addKey(letters.imageButton1, v -> shift());
            addKey(letters.button1, v -> showPage(numbers.getRoot()));
            addKey(letters.imageButton2, v -> delete());
            addKey(letters.button2, v -> append(" "));
            addKey(letters.button3, v -> showPage(symbols.getRoot()));
            addKey(numbers.clearButton, v -> clearInput());
            addKey(numbers.backspaceButton, v -> delete());
            addKey(numbers.symbolButton, v -> showPage(symbols.getRoot()));
            addKey(numbers.enterButton, v -> sure());
            addKey(symbols.primaryButton, v -> sure());
            addKey(symbols.auxiliaryButton, v -> showPage(numbers.getRoot()));
            addKey(symbols.imageButton, v -> delete());
            addKey(symbols.secondButton, v -> showPage(letters.getRoot()));
            okKeys.add(numbers.enterButton);
            okKeys.add(symbols.primaryButton);
            showPage(letters.getRoot());
        }
    }

    /** Every number or letter key under root types its own label. */
    private void addCharKeys(View root) {
        if (root instanceof NumberKeyView || root instanceof TotalKeyView) {
            TextView key = (TextView) root;
            addKey(key, v -> append(key.getText().toString()));
            if (key.getText().length() == 1 && Character.isLetter(key.getText().charAt(0))) {
                letterKeys.add(key);
            }
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                addCharKeys(group.getChildAt(i));
            }
        }
    }

    private void addKey(View key, OnClickListener onClick) {
        key.setOnClickListener(onClick);
        keys.add(key);
    }

    private void showPage(View page) {
        for (View each : pages) {
            each.setVisibility(each == page ? VISIBLE : GONE);
        }
    }

    private void shift() {
        upperCase = !upperCase;
        for (TextView key : letterKeys) {
            String label = key.getText().toString();
            key.setText(upperCase ? label.toUpperCase(Locale.ROOT) : label.toLowerCase(Locale.ROOT));
        }
    }

    private void append(String text) {
        if (input.length() + text.length() > maxInputLen) {
            return;
        }
        input.append(text);
        if (listener != null) {
            listener.onInputAppend(text);
        }
    }

    private void delete() {
        if (input.length() == 0) {
            return;
        }
        input.deleteCharAt(input.length() - 1);
        if (listener != null) {
            listener.onInputDelete();
        }
    }

    private void sure() {
        if (listener != null) {
            listener.onSure(input.toString());
        }
    }

    private void tellHide() {
        if (listener != null) {
            listener.onHide();
        }
    }

    public void setListener(b_2 listener) {
        this.listener = listener;
    }

    public void setMaxInputLen(int maxInputLen) {
        this.maxInputLen = maxInputLen;
    }

    public String getInputText() {
        return input.toString();
    }

    public int getInputLength() {
        return input.length();
    }

    /** Empties the input and tells the listener. */
    public void clearInput() {
        input.setLength(0);
        if (listener != null) {
            listener.onDeleteAll();
        }
    }

    /** Empties the input without telling anyone, when the keyboard is let go. */
    public void wipe() {
        input.setLength(0);
    }

    public void setOkEnabled(boolean enabled) {
        for (View key : okKeys) {
            key.setEnabled(enabled);
        }
    }

    /** Colours the finish keys (a colour string such as "#E2231A"). */
    public void setOkColor(String color) {
        settle();
        for (View key : okKeys) {
            ViewStyleUtils.setStateBackgroundFromColors(key, getContext(), color, null, null);
        }
    }

    /**
     * With false, each key keeps the background it shows unpressed; with true the keys get their
     * pressed look back from the bindings.
     */
    public void setKeyPressBgShown(boolean shown) {
        if (keyPressBgShown == shown) {
            return;
        }
        keyPressBgShown = shown;
        if (shown) {
            for (ViewDataBinding binding : bindings) {
                binding.invalidateAll();
            }
        }
        settle();
        if (!shown) {
            for (View key : keys) {
                Drawable background = key.getBackground();
                if (background != null) {
                    key.setBackground(background.getCurrent());
                }
            }
        }
    }

    /** Runs the bindings now, so that they don't restyle the keys later. */
    private void settle() {
        for (ViewDataBinding binding : bindings) {
            binding.executePendingBindings();
        }
    }
}
