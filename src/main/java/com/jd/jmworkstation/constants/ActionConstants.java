package com.jd.jmworkstation.constants;

/**
 * The broadcasts of the older app's screens (absent from the tree, written with the names they use):
 * a screen tells the app which state it has reached (the login screen: STATE_LOGIN).
 */
public final class ActionConstants {
    public static final String ACTION_STATE = "com.jd.jmworkstation.action.STATE";
    public static final String EXTRA_STATE = "state";
    public static final int STATE_LOGIN = 1;

    private ActionConstants() {
    }
}
