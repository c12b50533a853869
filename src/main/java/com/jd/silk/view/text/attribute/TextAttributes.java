/*
 * Plain data holder for a text view's parsed attributes, filled by TextProperty.parseAttributes
 * from integer keys; fields with no matching key keep their defaults.
 */
package com.jd.silk.view.text.attribute;

import com.jd.silk.base.attribute.BaseViewAttributes;

/**
 * 文本属性
 */
public class TextAttributes extends BaseViewAttributes {
    public String text;
    public int maxLine;
    /**
     * Starts at 4 and keeps that value when key 35 is absent.
     */
    public int minFontSize = 4;

    public boolean needAutoSize;

    public boolean autoFocus;
    public String fontFamily;

    @Override
    public String toString() {
        // Prints only text, maxLine, minFontSize and needAutoSize.
        return "ViewGroupAttributes{" +
                "text='" + text + '\'' +
                ", maxLine=" + maxLine +
                ", minFontSize=" + minFontSize +
                ", needAutoSize=" + needAutoSize +
                '}';
    }
}
