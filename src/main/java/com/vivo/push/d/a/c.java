package com.vivo.push.d.a;

import com.vivo.push.util.u_2;

/**
 * Restores a {@link b_2} from a data stream; returns null on failure.
 */
final class c implements com.vivo.push.restructure.request.a.a.b_2.a_2 {
    /**
     * Any exception while reading is logged with code 8101, and null is returned instead of a
     * partly built object.
     */
    private static b_2 b(com.vivo.push.restructure.request.a.a.a_2 stream) {
        try {
            return new b_2(stream);
        } catch (Exception e) {
            u_2.a(8101, e.getMessage());
            return null;
        }
    }

    @Override
    public final Object a(com.vivo.push.restructure.request.a.a.a_2 stream) {
        return b(stream);
    }
}
