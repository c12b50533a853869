package com.jd.jmworkstation.core;

import com.jd.jmworkstation.constants.BundleKeys;

/**
 * The keys of the older login screen's result Bundles under another version's names (absent from the
 * tree, written with the names it reads): BundleKeys' message, result type and error code.
 */
public final class ExtraKeys {
    public static final String MESSAGE = BundleKeys.MESSAGE;
    public static final String TYPE = BundleKeys.resultType;
    public static final String CODE = BundleKeys.errorCode;

    private ExtraKeys() {
    }
}
