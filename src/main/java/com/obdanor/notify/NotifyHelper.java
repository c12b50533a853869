package com.obdanor.notify;

import com.jd.jmworkstation.EntityStateManager;

/**
 * The count on an entry of the home's bottom bar (tab code such as "jm_mtt"): handed to the bar's
 * state manager, which redraws the tab's badge; a code without a tab is left alone.
 */
public final class NotifyHelper {

    private NotifyHelper() {
    }

    public static void setBadgeCount(String tabCode, int count) {
        EntityStateManager.getInstance().updateMessageCount(tabCode, count);
    }

    public static void setCount(String tabCode, int count) {
        setBadgeCount(tabCode, count);
    }
}
