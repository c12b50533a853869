/*
 * Bundles the settings for drawing text, such as alignment, font family, size, weight and style,
 * spacing, indent and two colors, into one parcelable drawing argument compared by value. The
 * parcel layout is the parent's data followed by align, fontFamily, fontSize, lineHeight,
 * letterSpacing, indent, color, shadowColor, fontWeight and fontStyle. The Parcel constructor
 * reads that exact order, so adding or moving a field means editing both methods the same way.
 * equals and hashCode cover the same ten fields.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.manto.canvas.DrawActionArg;

import java.util.Arrays;

public class TextStyle2 extends DrawActionArg {

    public static final Parcelable.Creator<TextStyle2> CREATOR = new Parcelable.Creator<TextStyle2>() {

        @Override
        public final TextStyle2 createFromParcel(Parcel parcel) {
            return new TextStyle2(parcel);
        }

        @Override
        public final TextStyle2[] newArray(int i) {
            return new TextStyle2[i];
        }
    };
    public int align;
    public int color;
    public String fontFamily;
    public int fontStyle;
    public int fontWeight;
    public float fontSize;
    public float indent;
    public float letterSpacing;
    public float lineHeight;
    public int shadowColor;

    public TextStyle2() {
    }

    public TextStyle2(Parcel parcel) {
        super(parcel);
        this.align = parcel.readInt();
        // readString can return null, so fontFamily may be null after unparcelling; equals and
        // hashCode both accept that.
        this.fontFamily = parcel.readString();
        this.fontSize = parcel.readFloat();
        this.lineHeight = parcel.readFloat();
        this.letterSpacing = parcel.readFloat();
        this.indent = parcel.readFloat();
        this.color = parcel.readInt();
        this.shadowColor = parcel.readInt();
        this.fontWeight = parcel.readInt();
        this.fontStyle = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.align);
        parcel.writeString(this.fontFamily);
        parcel.writeFloat(this.fontSize);
        parcel.writeFloat(this.lineHeight);
        parcel.writeFloat(this.letterSpacing);
        parcel.writeFloat(this.indent);
        parcel.writeInt(this.color);
        parcel.writeInt(this.shadowColor);
        parcel.writeInt(this.fontWeight);
        parcel.writeInt(this.fontStyle);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextStyle2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TextStyle2 textStyle2 = (TextStyle2) o;
        // Int fields use == and float fields use Float.compare, under which NaN equals NaN and 0.0
        // differs from -0.0; the possibly null font family is checked last with TextUtils.equals.
        return this.align == textStyle2.align && Float.compare(textStyle2.fontSize, this.fontSize) == 0 && Float.compare(textStyle2.lineHeight, this.lineHeight) == 0 && Float.compare(textStyle2.letterSpacing, this.letterSpacing) == 0 && Float.compare(textStyle2.indent, this.indent) == 0 && this.color == textStyle2.color && this.shadowColor == textStyle2.shadowColor && this.fontWeight == textStyle2.fontWeight && this.fontStyle == textStyle2.fontStyle && TextUtils.equals(this.fontFamily, textStyle2.fontFamily);
    }

    @Override
    public int hashCode() {
        // The array length is 11: slot 0 for the parent's hash plus one slot per field in parcel
        // order, so a new field needs a bigger array and its own slot.
        Object[] objArr = new Object[11];
        objArr[0] = Integer.valueOf(super.hashCode());
        objArr[1] = Integer.valueOf(this.align);
        objArr[2] = this.fontFamily;
        objArr[3] = Float.valueOf(this.fontSize);
        objArr[4] = Float.valueOf(this.lineHeight);
        objArr[5] = Float.valueOf(this.letterSpacing);
        objArr[6] = Float.valueOf(this.indent);
        objArr[7] = Integer.valueOf(this.color);
        objArr[8] = Integer.valueOf(this.shadowColor);
        objArr[9] = Integer.valueOf(this.fontWeight);
        objArr[10] = Integer.valueOf(this.fontStyle);
        return Arrays.hashCode(objArr);
    }
}
