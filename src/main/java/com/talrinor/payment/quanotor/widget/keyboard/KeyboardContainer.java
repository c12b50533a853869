package com.talrinor.payment.quanotor.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The cashier's own number keyboard at the bottom of a page: the digits, delete and finish. It
 * types into the field of the input it is shown for.
 */
public class KeyboardContainer extends LinearLayout {

    private static final String KEY_DELETE = "删除";
    private static final String KEY_FINISH = "完成";

    @Nullable
    private KeyboardUser user;
    @Nullable
    private KeyboardCallback keyboardCallback;

    public KeyboardContainer(@NonNull Context context) {
        this(context, null);
    }

    public KeyboardContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFD2D5DB);
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", KEY_DELETE}};
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String key : row) {
                TextView keyView = createKey(context, key);
                line.addView(keyView, new LayoutParams(0, dp(48), 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        TextView finish = createKey(context, KEY_FINISH);
        finish.setBackgroundColor(0xFFE1251B);
        finish.setTextColor(Color.WHITE);
        addView(finish, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        setVisibility(GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @NonNull
    private TextView createKey(@NonNull Context context, @NonNull final String key) {
        TextView keyView = new TextView(context);
        keyView.setText(key);
        keyView.setGravity(Gravity.CENTER);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        keyView.setTextColor(0xFF262626);
        keyView.setBackgroundColor(Color.WHITE);
        keyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(key);
            }
        });
        return keyView;
    }

    private void onKey(@NonNull String key) {
        if (key.isEmpty()) {
            return;
        }
        if (KEY_FINISH.equals(key)) {
            if (keyboardCallback != null) {
                keyboardCallback.onKeyFinish();
            }
            return;
        }
        EditText editText = user == null ? null : user.getEditText();
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        if (KEY_DELETE.equals(key)) {
            if (start != end) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(start, end, key);
        }
    }

    public void setKeyboardCallback(@Nullable KeyboardCallback keyboardCallback) {
        this.keyboardCallback = keyboardCallback;
    }

    /**
     * Shows the keyboard for the given input.
     */
    public void show(@NonNull KeyboardUser user) {
        this.user = user;
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            if (keyboardCallback != null) {
                keyboardCallback.onShow();
            }
        }
    }

    /**
     * Hides the keyboard if it is shown for the given input.
     */
    public void hide(@NonNull KeyboardUser user) {
        if (this.user == user) {
            hide();
        }
    }

    public void hide() {
        user = null;
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (keyboardCallback != null) {
                keyboardCallback.onHide();
            }
        }
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }
}
