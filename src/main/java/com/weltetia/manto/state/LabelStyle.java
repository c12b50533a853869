/*
 * Groups a text string with an x, y position and a scale as a parcelable drawing argument. The
 * parcel layout is the parent's data, then text, x, y and scale, and the Parcel constructor reads
 * in that order, so the two methods have to change together. equals and hashCode cover the same
 * four fields, so equal instances get equal hash codes.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.manto.canvas.DrawActionArg;

import java.util.Arrays;

public class LabelStyle extends DrawActionArg {

    public static final Parcelable.Creator<LabelStyle> CREATOR = new Parcelable.Creator<LabelStyle>() {

        @Override
        public final LabelStyle createFromParcel(Parcel parcel) {
            return new LabelStyle(parcel);
        }

        @Override
        public final LabelStyle[] newArray(int i) {
            return new LabelStyle[i];
        }
    };
    public float scale;
    public String text;
    public float x;
    public float y;

    public LabelStyle() {
    }

    public LabelStyle(Parcel parcel) {
        super(parcel);
        this.text = parcel.readString();
        this.x = parcel.readFloat();
        this.y = parcel.readFloat();
        this.scale = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.text);
        parcel.writeFloat(this.x);
        parcel.writeFloat(this.y);
        parcel.writeFloat(this.scale);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LabelStyle)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LabelStyle labelStyle = (LabelStyle) o;
        // The float checks run before the string check, and TextUtils.equals lets a null text
        // match another null text.
        return Float.compare(labelStyle.x, this.x) == 0 && Float.compare(labelStyle.y, this.y) == 0 && Float.compare(labelStyle.scale, this.scale) == 0 && TextUtils.equals(this.text, labelStyle.text);
    }

    @Override
    public int hashCode() {
        // Slot order is parent hash, text, x, y, scale; a null text hashes as 0.
        return Arrays.hashCode(new Object[]{Integer.valueOf(super.hashCode()), this.text, Float.valueOf(this.x), Float.valueOf(this.y), Float.valueOf(this.scale)});
    }
}
