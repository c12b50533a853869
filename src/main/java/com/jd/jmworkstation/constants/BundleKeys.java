package com.jd.jmworkstation.constants;

/**
 * The keys of the older screens' result Bundles (absent from the tree, written with the keys they
 * read): the error text of a failed request.
 */
public final class BundleKeys {
    public static final String ERROR_MESSAGE = "error_message";

    private BundleKeys() {
    }
}
