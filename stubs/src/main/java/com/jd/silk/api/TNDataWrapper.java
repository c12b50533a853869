/*
 * Stand-in for the Taro Native renderer's data holder (com.jd.silk.api.TNDataWrapper; the project's
 * TNDataWrapper.kt stays held with the renderer, whose engine core is not in the tree): a card's data as JSON.
 */
package com.jd.silk.api;

import org.json.JSONObject;

public class TNDataWrapper {
    public final JSONObject data;
    public final String raw;

    public TNDataWrapper(JSONObject data, String raw) {
        this.data = data;
        this.raw = raw;
    }
}
