package com.jd.push;

/** The keys of an answer's Bundle that the promotion screens read (absent from the tree). */
public final class BundleKeys {
    /** Whether the call reached the server and it answered. */
    public static final String SUCCESS = "success";
    /** The answer's JSON text. */
    public static final String DATA = "data";
    public static final String ERROR_MSG = "errorMsg";
    /** The answer as an object (a count's PromotionCount). */
    public static final String OBJECT = "object";
    /** Whether the server did what was asked (a state change). */
    public static final String RESULT = "result";

    private BundleKeys() {
    }
}
