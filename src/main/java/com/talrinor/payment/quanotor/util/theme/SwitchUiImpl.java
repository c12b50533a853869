/*
 * Maps a UI mode to the app-wide AppCompat night setting: mode 1 turns dark mode on, and any other
 * value, including 0 or negatives, forces the light theme.
 */
package com.talrinor.payment.quanotor.util.theme;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * <p>Description:all mode of the dark and default </p>
 */
public class SwitchUiImpl implements ISwitchUiMode {

    @Override
    public void switchUi(int mode) {
        if(mode!=1){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }
}
