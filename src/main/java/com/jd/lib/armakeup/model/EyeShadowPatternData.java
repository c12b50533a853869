/*
 * Parcelable, cloneable description of one pattern attached to a shade: an id, a logo, an image, a
 * name, a type and an intensity kept as text. The Parcel constructor and writeToParcel use the
 * same field order, and that order must stay in step between them.
 */
package com.jd.lib.armakeup.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EyeShadowPatternData implements Parcelable, Cloneable {
    public int patternId;
    public String patternLogo;
    public String patternImg;
    public String patternName;
    /**
     * Travels through the Parcel but not through ArMakeupColorModel's cache lines, so patterns
     * loaded from the cache keep the default 0.
     */
    public int patternType;
    /**
     * Kept as text; ArMakeupColorModel writes and reads it without numeric conversion.
     */
    public String intensity;

    public EyeShadowPatternData() {
    }

    protected EyeShadowPatternData(Parcel in) {
        patternId = in.readInt();
        patternLogo = in.readString();
        patternImg = in.readString();
        patternName = in.readString();
        patternType = in.readInt();
        intensity = in.readString();
    }

    public static final Parcelable.Creator<EyeShadowPatternData> CREATOR = new Parcelable.Creator<EyeShadowPatternData>() {
        @Override
        public EyeShadowPatternData createFromParcel(Parcel in) {
            return new EyeShadowPatternData(in);
        }

        @Override
        public EyeShadowPatternData[] newArray(int size) {
            return new EyeShadowPatternData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field, so the String fields of the copy refer to the same
        // immutable strings.
        return super.clone();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.patternId);
        dest.writeString(this.patternLogo);
        dest.writeString(this.patternImg);
        dest.writeString(this.patternName);
        dest.writeInt(patternType);
        dest.writeString(this.intensity);
    }
}
