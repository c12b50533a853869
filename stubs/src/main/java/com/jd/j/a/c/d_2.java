// Stand-in for the chat SDK's message service under its obfuscated name (com.jd.j.a.c.d_2), which
// no registry serves and the tree does not hold: only n(), which the auto-reply's outline asks for.
// It writes the message's outer body as JSON: its type, its text and the users it mentions
// (atPins, pins separated by commas).
package com.jd.j.a.c;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class d_2 {

    public String n(String content, String atPins, int type) {
        try {
            JSONArray atUsers = new JSONArray();
            for (String pin : atPins.split(",")) {
                if (!pin.trim().isEmpty()) {
                    atUsers.put(new JSONObject().put("pin", pin.trim()));
                }
            }
            return new JSONObject().put("type", type).put("content", content)
                    .put("atUsers", atUsers).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
