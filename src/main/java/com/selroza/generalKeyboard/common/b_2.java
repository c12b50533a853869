package com.selroza.generalKeyboard.common;

/**
 * The security keyboard's listener: a key tap that adds or deletes input, clears it, confirms it
 * (with the input's cipher text) or hides the keyboard.
 */
public interface b_2 {
    void onSure(String content);

    void onHide();

    void onDeleteAll();

    void onInputAppend(String inputText);

    void onInputDelete();
}
