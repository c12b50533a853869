package com.jd.jmworkstation.f;

import com.obdanor.app.PrivacyDialog;

/**
 * The addresses of the app's help pages that the older help screen opens (absent from the tree,
 * written with the members it calls). The user and rights help take the account's token appended,
 * the shop information page a bar code (then "&venderId=..."); the privacy page is the one the
 * privacy dialog opens.
 */
public final class HelpPages {

    private static final String HELP_BASE = "https://portal.example/mobile/help/";

    private HelpPages() {
    }

    /** The PC client's manual. */
    public static String getDeviceHelpUrl() {
        return HELP_BASE + "device.html";
    }

    public static String getUserHelpUrl() {
        return HELP_BASE + "user.html?token=";
    }

    public static String getPrivacyUrl() {
        return PrivacyDialog.Companion.getPrivacyUrl();
    }

    /** The team (sub-account rights) help. */
    public static String getRightsHelpUrl() {
        return HELP_BASE + "rights.html?token=";
    }

    public static String getShopInfoUrl() {
        return HELP_BASE + "shopinfo.html?barCode=";
    }

    public static String getOrderHelpUrl() {
        return HELP_BASE + "order.html";
    }
}
