package com.jd.sdk.h5.offline.lib.internal.entity;

import com.google.gson.Gson;

/** Reads and writes the main index as JSON ({"packages": [...], "updatePolicy": {...}}). */
public final class MainIndexParser {

    private static final Gson GSON = new Gson();

    private MainIndexParser() {
    }

    /** The index, or null for an empty text; bad JSON throws. */
    public static MainIndexEntry parse(String json) {
        return GSON.fromJson(json, MainIndexEntry.class);
    }

    public static String toJson(MainIndexEntry entry) {
        return GSON.toJson(entry);
    }
}
