/*
 * A TextWatcher for one EditText that rejects inserted text containing flagged characters.
 * beforeTextChanged saves the text and the cursor end. onTextChanged inspects the count characters
 * inserted at that cursor. If containsEmoji finds any, it shows a toast, restores the saved text
 * and moves the cursor to the end. The resetText flag makes the watcher ignore the change events
 * fired by its own setText.
 */
package com.jd.jmworkstation.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 过滤输入中的Emoji表情
 */
public class FilterEmojiTextWacher implements TextWatcher {
    protected EditText mEditText;
    private String inputAfterText;
    /**
     * Set just before the restoring setText and cleared by the onTextChanged that setText fires,
     * so that change is neither captured nor checked.
     */
    private boolean resetText;
    private int cursorPos;

    public FilterEmojiTextWacher(EditText editText){
        this.mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        if (!resetText) {
            cursorPos = mEditText.getSelectionEnd();
            inputAfterText = arg0.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!resetText) {
            if (count >= 2) {//表情符号的字符长度最小为2
                // Guards subSequence. For example, a 2-char paste at cursor 5 in a 7-char result
                // passes, since 5+2 ≤ 7.
                if(cursorPos <= s.length() && cursorPos + count <= s.length()) {
                    try {
                        // Reads the inserted chars starting from the pre-change cursor end, not
                        // from start.
                        CharSequence input = s.subSequence(cursorPos, cursorPos +
                                count);
                        if (containsEmoji(input.toString())) {
                            resetText = true;
                            Toast.makeText(mEditText.getContext(), "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                            //是表情符号就将文本还原为输入表情符号之前的内容
                            mEditText.setText(inputAfterText);
                            CharSequence text = mEditText.getText();
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                // Puts the cursor at the end of the restored text.
                                Selection.setSelection(spanText, text.length());
                            }

                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Reached from the nested onTextChanged of the restoring setText, which runs before
            // the outer call returns.
            resetText = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * 检测是否Emoji
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // One char that isEmojiCharacter rejects is enough to flag the whole string. For
            // example, an emoji outside the Basic Multilingual Plane arrives as a surrogate pair
            // in 0xD800–0xDFFF, which no range accepts.
            if (!isEmojiCharacter(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否Emoji
     *
     * @return 如果不能匹配,则该字符是Emoji表情
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Returns true for NUL, tab, LF and CR, and for chars in 0x20–0xD7FF or 0xE000–0xFFFD.
        // Other control chars, surrogate halves and 0xFFFE/0xFFFF give false.
        return (codePoint == 0x0) || (codePoint == 0x9) ||
                (codePoint == 0xA) || (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
