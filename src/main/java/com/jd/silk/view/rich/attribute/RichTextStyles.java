/*
 * Style values for rich text, filled by RichTextProperty.parseStyles. The boxed fields stay null
 * until a matching style key is parsed, except lineHeight, which starts at 0.
 */
package com.jd.silk.view.rich.attribute;

import com.jd.silk.base.attribute.BaseViewStyles;

public class RichTextStyles extends BaseViewStyles {
    public Float textSize;
    public String fontFamily;
    public Integer textColor;
    public float letterSpacing;
    /**
     * Starts at 0 so the field is never null even when no line-height style arrives.
     */
    public Float lineHeight = 0f;
    public int textOverflow;//0: clip; 1: ellipsis
    public int textAlign;
    public int verticalAlign;
    public String fontWeight;

    @Override
    public String toString() {
        return "ViewGroupStyles{" +
                "textSize=" + textSize +
                ", fontFamily='" + fontFamily + '\'' +
                ", textColor=" + textColor +
                ", textOverflow='" + textOverflow + '\'' +
                ", textAlign='" + textAlign + '\'' +
                ", verticalAlign='" + verticalAlign + '\'' +
                ", lineHeight=" + lineHeight +
                ", fontWeight='" + fontWeight + '\'' +
                '}';
    }
}
