/*
 * Reads and writes one-bit flags in a conversation's opt integer: visible 1, draft 2, revoke 4,
 * at-me 8, leave 16, first-in 32, shield 64, show member name 128. Each getter is hasOption with
 * its mask. Each setter returns a new value from setOption and leaves the other bits as they were,
 * so callers must store the returned int.
 */
package com.jd.sdk.imlogic.utils;

import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;

/**
 * 会话设置工具类
 */

public class OptUtils implements TbLastMessage.Opt {

    public static boolean isVisible(int opt) {
        return hasOption(opt, 1);
    }

    public static int setVisible(int opt, boolean flag) {
        return setOption(opt, 1, flag);
    }

    public static boolean isRevoke(int opt) {
        return hasOption(opt, 4);
    }

    public static int setRevoke(int opt, boolean flag) {
        return setOption(opt, 4, flag);
    }

    public static boolean hasDraft(int opt) {
        return hasOption(opt, 2);
    }

    public static int setHasDraft(int opt, boolean flag) {
        return setOption(opt, 2, flag);
    }

    public static boolean isTop(int opt) {
        return opt > 0;
    }


    public static boolean isAtMe(int opt) {
        return hasOption(opt, 8);
    }

    public static int setIsAtMe(int opt, boolean flag) {
        return setOption(opt, 8, flag);
    }

    public static boolean isFirstIn(int opt) {
        return hasOption(opt, 32);
    }

    public static int setIsFirstIn(int opt, boolean flag) {
        return setOption(opt, 32, flag);
    }

    public static boolean isLeave(int opt) {
        return hasOption(opt, 16);
    }

    public static int setIsLeave(int opt, boolean flag) {
        return setOption(opt, 16, flag);
    }

    public static boolean isShield(int opt) {
        return hasOption(opt, 64);
    }

    public static int setShield(int opt, boolean flag) {
        return setOption(opt, 64, flag);
    }

    public static boolean isShowMemberName(int opt) {
        return hasOption(opt, 128);
    }

    public static int setShowMemberName(int opt, boolean flag) {
        return setOption(opt, 128, flag);
    }

    public static boolean hasOption(int opt, int mask) {
        // All bits of mask must be set, so a combined mask such as 3 needs both visible and draft.
        return (opt & mask) == mask;
    }

    public static int setOption(int opt, int mask, boolean add) {
        // Sets or clears just the mask bits: opt 5 with mask 4 and add false gives 1, and with
        // mask 2 and add true gives 7.
        return add ? (opt | mask) : (opt & ~mask);
    }
}
