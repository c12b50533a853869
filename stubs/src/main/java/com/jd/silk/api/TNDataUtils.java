/*
 * Stand-in for the Taro Native renderer's data helper (com.jd.silk.api.TNDataUtils; the engine core is not in
 * the tree): wraps a card's data in the renderer's TNDataWrapper.
 */
package com.jd.silk.api;

import org.json.JSONObject;

public class TNDataUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public TNDataWrapper generateDataWrapper(JSONObject data, String raw) {
            TNDataWrapper wrapper = new TNDataWrapper();
            wrapper.updateData(data, raw);
            return wrapper;
        }
    }
}
