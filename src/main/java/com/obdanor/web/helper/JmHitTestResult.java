package com.obdanor.web.helper;

/**
 * The numeric codes keep the platform WebView hit test values, so results can be compared with
 * WebView.HitTestResult types. Note that 8 and 9 are listed out of order.
 */
public interface JmHitTestResult {
    /**
     * Default HitTestResult, where the target is unknown.
     */
    int TYPE_UNKNOWN = 0;
    /**
     * @deprecated This type is no longer used.
     */
    @Deprecated
    int TYPE_ANCHOR = 1;
    /**
     * HitTestResult for hitting an HTML::img tag.
     */
    int TYPE_IMAGE = 2;
    /**
     * HitTestResult for hitting a text field.
     */
    int TYPE_EDIT_TEXT = 3;
    int TYPE_EMAIL = 4;
    int TYPE_GEO = 5;
    /**
     * @deprecated This type is no longer used.
     */
    @Deprecated
    int TYPE_TEL = 6;
    /**
     * HitTestResult for hitting an image with an associated url.
     */
    int TYPE_IMAGE_ANCHOR = 7;
    int TYPE_SRC_ANCHOR = 9;
    int TYPE_SRC_IMAGE = 8;

    String getExtra();
    /**
     * Returns the type of this HitTestResult
     */
    int getType();
}
