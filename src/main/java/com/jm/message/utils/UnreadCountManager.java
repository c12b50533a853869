package com.jm.message.utils;

import com.jm.message.entity.SystemMessageNotify;

/**
 * The signed-in account's unread counts of the system message categories (shop, order, warning),
 * as the last settings answer gave them; cleared on sign-out.
 */
public class UnreadCountManager {
    private static final UnreadCountManager INSTANCE = new UnreadCountManager();
    private SystemMessageNotify.SysNotificatinTemp counts = new SystemMessageNotify.SysNotificatinTemp();

    public static UnreadCountManager getInstance() {
        return INSTANCE;
    }

    public synchronized void updateUnread(SystemMessageNotify notify) {
        if (notify != null && notify.notificatinTemp != null) {
            counts = notify.notificatinTemp;
        }
    }

    /** The unread messages of the three categories together (the launcher badge's number). */
    public synchronized int getTotalUnread() {
        return counts.shop + counts.order + counts.warning;
    }

    public synchronized void clear() {
        counts = new SystemMessageNotify.SysNotificatinTemp();
    }
}
