package com.jd.jmworkstation.common;

/**
 * Keys of the app messages' Bundles that the older plugin screens read (absent from the tree,
 * written with the names they use).
 */
public final class BundleKeys {

    /** The text of a result message. */
    public static final String KEY_MESSAGE = "message";

    /** The data of an app notification that a plugin page receives (message 51). */
    public static final String KEY_DATA = "data";
    /** The text an app message hands to a plugin page. */
    public static final String KEY_CONTENT = "content";

    private BundleKeys() {
    }
}
