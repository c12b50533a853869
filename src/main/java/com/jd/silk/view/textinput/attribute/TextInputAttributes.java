package com.jd.silk.view.textinput.attribute;

import com.jd.silk.base.attribute.BaseViewAttributes;

/**
 * Attribute values filled by TextInputProperty.parseAttributes. The confirmType default of 0 and
 * type default of 1 match the values that parser resets to before matching names.
 */
public class TextInputAttributes extends BaseViewAttributes {
    public String text;
    public String placeholder;
    public int placeholderTextColor;
    public int confirmType = 0;
    public boolean focus;
    public int type = 1;
    public float placeholderTextSize;
    public int placeholderTextWeight;
    public int maxLength;
    public int maxLines;
    public boolean secureEntry;
    public boolean autoCorrect;
    /** 1 for a multi-line input, whose change event carries the text with its line count; else 0. */
    public int componentType;
    /** Text and placeholder left as they are when the view already shows them (no template key sets it). */
    public boolean skipSameValue;

    @Override
    public String toString() {
        return "TextInputAttributes{" +
                "text='" + text + '\'' +
                ", placeholder='" + placeholder + '\'' +
                ", placeholderTextColor='" + placeholderTextColor + '\'' +
                ", confirmType='" + confirmType + '\'' +
                ", focus='" + focus + '\'' +
                ", type=" + type +
                ", maxLength=" + maxLength +
                ", placeholderTextSize='" + placeholderTextSize + '\'' +
                ", placeholderTextWeight='" + placeholderTextWeight + '\'' +
                '}';
    }
}
