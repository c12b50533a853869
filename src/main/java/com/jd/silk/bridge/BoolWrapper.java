package com.jd.silk.bridge;

/** A flag the text measurer hands back through its measure call (false when there was nothing to measure). */
public class BoolWrapper {
    public boolean value = true;
    /** Set by the rich text's build when the text holds a picture. */
    public boolean hasImg;
}
