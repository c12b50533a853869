/*
 * Holds the text input's text styles on top of the base view styles; TextInputProperty.parseStyles
 * writes each field here except verticalAlign.
 */
package com.jd.silk.view.textinput.attribute;

import com.jd.silk.base.attribute.BaseViewStyles;

public class TextInputStyles extends BaseViewStyles {
    public float textSize;
    public String fontFamily;
    public int textColor;
    public int textAlign;
    /**
     * Stays 0 unless style key "55" is parsed, whose default is -1.
     */
    public float lineHeight = 0f;
    public String fontWeight;
    public int numberOfLines;
    /** The text's vertical gravity (1 top, 2 centre, 3 bottom); no template key of the input sets it. */
    public int verticalAlign;

    @Override
    public String toString() {
        // numberOfLines and verticalAlign are left out of this string.
        return "ViewGroupStyles{" +
                "textSize=" + textSize +
                ", fontFamily='" + fontFamily + '\'' +
                ", textColor=" + textColor +
                ", textAlign='" + textAlign + '\'' +
                ", lineHeight=" + lineHeight +
                ", fontWeight='" + fontWeight + '\'' +
                '}';
    }
}
