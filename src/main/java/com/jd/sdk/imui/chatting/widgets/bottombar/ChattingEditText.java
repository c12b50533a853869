/*
 * Extends the chat input box so that keyboard input, backspace, the back key and paste go through
 * custom handling. Its input connection is wrapped to filter committed text and turn one-character
 * deletes into key events. Back-key releases and paste menu items are reported to the listeners
 * from setOnBackPressListener and setListener, either of which may stay null.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 聊天页面编辑框
 *
 */
public class ChattingEditText extends AppCompatEditText {

    public interface OnBackPressListener {
        void onBackPress();
    }

    public interface ChattingEditListener {
        boolean onPaste();
    }

    private ChattingEditListener mListener;
    private OnBackPressListener mOnBackPress;

    public ChattingEditText(Context context) {
        super(context);
    }

    public ChattingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Every connection the IME receives is wrapped, with mutable false, so the filtering below
        // applies to all committed text.
        return new MyInputConnection(connection, false);
    }

    static class MyInputConnection extends InputConnectionWrapper {

        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            String str = text.toString();
            // A commit whose text contains "#E-" anywhere is dropped whole, yet true is still
            // returned, so the IME treats it as done.
            if (!str.contains("#E-")) {
                super.commitText(text, newCursorPosition);
            }
            return true;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A single-character delete before the cursor is resent as a DEL down/up pair so key
            // listeners see a backspace; the up event is sent only if the down one succeeded.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // 监听键盘回退
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mOnBackPress != null) {
                mOnBackPress.onBackPress();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean b = false;
        if ((id == android.R.id.paste) || (id == android.R.id.pasteAsPlainText)) {
            b = mListener != null && mListener.onPaste();
        }
        // Paste is consumed only when a listener exists and returns true; otherwise, and for every
        // other menu id, the default handling runs.
        return b || super.onTextContextMenuItem(id);
    }

    public void setListener(ChattingEditListener l) {
        mListener = l;
    }

    public void setOnBackPressListener(OnBackPressListener l) {
        mOnBackPress = l;
    }
}
