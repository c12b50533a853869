/*
 * Mutable style values for a text view, written by TextProperty.parseStyles and read when the view
 * is rendered. Boxed fields stay null until their key is parsed. lineHeight is the exception: it
 * starts at 0, and the parser writes -1 when the value cannot be read.
 */
package com.jd.silk.view.text.attribute;

import com.jd.silk.base.attribute.BaseViewStyles;

/**
 * 文本样式
 */
public class TextStyles extends BaseViewStyles {
    /**
     * 文字大小 单位:px
     */
    public Float textSize;
    /**
     * Set from style key "50"; TextAttributes carries a separate fontFamily from attribute key
     * 140.
     */
    public String fontFamily;

    /**
     * 文字颜色
     */
    public Integer textColor;

    /**
     * 文字溢出类型
     */
    public int textOverflow;

    /**
     * 文本对其方式
     */
    public int textAlign;

    /**
     * 垂直对其方式
     */
    public int verticalAlign;

    /**
     * 行高
     */
    public Float lineHeight = 0f;

    public String fontWeight;

    /**
     * Not assigned by TextProperty, so it stays 0 unless other code sets it.
     */
    public float letterSpacing;

    @Override
    public String toString() {
        // Prints every style field except letterSpacing.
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
