/*
 * Span whose drawing step switches the underline off for the text it covers, changing nothing
 * else.
 */
package com.jd.sdk.imlogic.utils;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        // 不调用父方法，这样就会没有下划线了
        ds.setUnderlineText(false);
    }

}
