/*
 * Declares one callback that receives a shown flag, begin and end Y positions, and a height.
 */
package com.ixvono.utils;

public interface KeyboardChangeListener {
    void onChange(boolean showKeyboard, int keyboardBeginY, int keyboardEndY, int keyboardHeight);
}
