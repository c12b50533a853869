package com.jd.jmworkstation.utils;

/**
 * The older app's switches (absent from the tree, written with the one its chat list reads): the
 * chat's new sign-in mode, in which the chat signs in at once with the state chosen last and has
 * no offline choice.
 */
public final class AppConfig {
    public static boolean NEW_LOGIN_MODE = true;

    private AppConfig() {
    }
}
