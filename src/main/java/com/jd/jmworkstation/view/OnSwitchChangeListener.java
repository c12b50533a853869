package com.jd.jmworkstation.view;

import android.view.View;

/** The user turned a SlipButton (absent from the tree, written as its screen implements it). */
public interface OnSwitchChangeListener {
    void onSwitchChanged(View switchButton, boolean checkeState);
}
