package com.jd.jmworkstation.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds a text with one linked part (absent from the tree, written with the members its callers
 * use): from(start text), link(the linked words), append(more text), span(what the linked words
 * carry, e.g. a ClickableSpan), build().
 */
public class SpanBuilder {
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int linkStart = -1;
    private int linkEnd = -1;

    private SpanBuilder(CharSequence start) {
        if (start != null) {
            text.append(start);
        }
    }

    public static SpanBuilder from(CharSequence start) {
        return new SpanBuilder(start);
    }

    public SpanBuilder link(CharSequence words) {
        linkStart = text.length();
        text.append(words == null ? "" : words);
        linkEnd = text.length();
        return this;
    }

    public SpanBuilder append(CharSequence more) {
        if (more != null) {
            text.append(more);
        }
        return this;
    }

    public SpanBuilder span(Object what) {
        if (linkStart >= 0 && linkEnd > linkStart) {
            text.setSpan(what, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence build() {
        return text;
    }
}
