/*
 * Stand-in for the security guard's native bridge (com.jd.security.jdguard.core.Bridge, JDGuard's
 * native engine; not served). Only command 108, the id store that security.jid's stores call, is
 * kept: operations 0/1 write and read the content-provider slot, 2/3 the guard's own slot. The ids
 * live in memory for the life of the process (no native storage here); any other command answers
 * null.
 */
package com.jd.security.jdguard.core;

import java.util.concurrent.ConcurrentHashMap;

public class Bridge {

    private static final ConcurrentHashMap<Integer, String> slots = new ConcurrentHashMap<>();

    public static Object[] main(int command, Object... args) {
        if (command != 108 || args == null || args.length == 0 || !(args[0] instanceof Integer)) {
            return new Object[]{null};
        }
        int op = (Integer) args[0];
        int slot = op / 2;
        if (op % 2 == 0) {
            if (args.length < 2 || !(args[1] instanceof String)) {
                return new Object[]{-1};
            }
            slots.put(slot, (String) args[1]);
            return new Object[]{0};
        }
        return new Object[]{slots.get(slot)};
    }
}
