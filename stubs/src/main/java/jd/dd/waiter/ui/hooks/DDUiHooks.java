package jd.dd.waiter.ui.hooks;

import jd.dd.waiter.ui.main.DDMainPanelCallback;

/**
 * Stand-in for the chat runtime's hooks into its host: the host's chat connection, registered
 * again each time the chat list shows.
 */
public final class DDUiHooks {
    private static DDMainPanelCallback hooks;

    private DDUiHooks() {
    }

    public static void register(DDMainPanelCallback callback) {
        hooks = callback;
    }
}
