/*
 * Keeps process-wide flags as bits of one int. Bits 4 and 8 are set when the class loads, and bits
 * 1 and 2 start clear.
 */
package com.jd.lib.mediamaker.utils;

public class FlagState {
    private static final FlagState instance = new FlagState();
    private int flags;
    public static final int FLAG_BIT_1 = 1;
    public static final int FLAG_BIT_2 = 2;
    public static final int FLAG_BIT_4 = 1 << 2;
    public static final int FLAG_BIT_8 = 1 << 3;
    static {
        FlagState.setFlag(FLAG_BIT_4, true);
        FlagState.setFlag(FLAG_BIT_8, true);
    }

    public static boolean hasFlag(int flag) {
        return (instance.flags & flag) != 0x0;
    }

    /**
     * Only the given bits change. For example, flags 12 with setFlag(4, false) become 8.
     */
    public static void setFlag(int flag, boolean has) {
        if (has) {
            instance.flags |= flag;
        } else {
            instance.flags &= ~(flag);
        }
    }

}
