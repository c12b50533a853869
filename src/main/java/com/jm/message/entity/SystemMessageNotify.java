package com.jm.message.entity;

/**
 * Unread counts of the system message categories and where they came from (5: the settings
 * answer), handed to UnreadCountManager.
 */
public class SystemMessageNotify {
    public int from;
    public SysNotificatinTemp notificatinTemp;

    public static class SysNotificatinTemp {
        public int shop;
        public int order;
        public int warning;
    }
}
