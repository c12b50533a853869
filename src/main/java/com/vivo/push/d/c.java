package com.vivo.push.d;

import com.vivo.push.util.u_2;

/**
 * Restores a {@link b_2} from its serialized form; returns null on failure.
 */
final class c implements com.vivo.push.restructure.request.a.a.c.a_2 {
    /**
     * Any parse exception is reported with code 8101 and its message, and null is returned, so
     * callers must handle null.
     */
    private static b_2 b(String text) {
        try {
            return new b_2(new com.vivo.push.restructure.request.a.a.a_2(text));
        } catch (Exception e) {
            u_2.a(8101, e.getMessage());
            return null;
        }
    }

    @Override
    public final Object a(String text) {
        return b(text);
    }
}
