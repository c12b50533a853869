/*
 * Copies each top-level key of a JSON object into a string map and keeps the original object for
 * toString; a null input gives an empty map and an empty object.
 */
package com.jd.stat.rules;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class DisposalTexts {
    private final JSONObject json;
    private final HashMap<String, String> texts = new HashMap<>();

    public DisposalTexts(JSONObject obj) {
        if (obj != null) {
            json = obj;
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                // optString stringifies non-string values, so a number 3 becomes "3" and a nested
                // object becomes its JSON text.
                texts.put(k, obj.optString(k, ""));
            }
        } else {
            json = new JSONObject();
        }
    }

    public HashMap<String, String> getTexts() {
        return texts;
    }

    @NonNull
    @Override
    public String toString() {
        return "disposal_text{" +
                json +
                '}';
    }
}
