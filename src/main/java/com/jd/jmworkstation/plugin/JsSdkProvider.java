package com.jd.jmworkstation.plugin;

/**
 * The JS SDK that the plugin pages get before their own script (absent from the tree, written from
 * its caller): the script the gateway serves (workstation.mobile.jssdk.get). Nothing in the build
 * fetches it yet (the request GetJSSDkDataPackage is held), so the script is empty and the page
 * loads without it, as the caller allows.
 */
public final class JsSdkProvider {
    private JsSdkProvider() {
    }

    public static String getScript() {
        return "";
    }
}
