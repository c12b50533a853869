package com.jd.lib.armakeup.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One colour of a sku as the make-up screens keep it: its number and value (a second value for a
 * two-colour brow), strength, texture, the eye types' shimmer and patterns. A clone copies the
 * patterns too, so that a dialog edits its own copy.
 */
public class ArMakeupColor implements Parcelable, Cloneable {
    public long sku;
    public String name;
    public String brandName;
    public String colorNum;
    public String colorValue;
    public String colorValue2;
    public int alpha;
    public int wmIntensity;
    public String wmTexture;
    public int wmType;
    public String shimmer;
    public ArrayList<EyeShadowPatternData> patterns = new ArrayList<>();

    public ArMakeupColor() {
    }

    protected ArMakeupColor(Parcel in) {
        sku = in.readLong();
        name = in.readString();
        brandName = in.readString();
        colorNum = in.readString();
        colorValue = in.readString();
        colorValue2 = in.readString();
        alpha = in.readInt();
        wmIntensity = in.readInt();
        wmTexture = in.readString();
        wmType = in.readInt();
        shimmer = in.readString();
        patterns = in.createTypedArrayList(EyeShadowPatternData.CREATOR);
    }

    public static final Creator<ArMakeupColor> CREATOR = new Creator<ArMakeupColor>() {
        @Override
        public ArMakeupColor createFromParcel(Parcel in) {
            return new ArMakeupColor(in);
        }

        @Override
        public ArMakeupColor[] newArray(int size) {
            return new ArMakeupColor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sku);
        dest.writeString(name);
        dest.writeString(brandName);
        dest.writeString(colorNum);
        dest.writeString(colorValue);
        dest.writeString(colorValue2);
        dest.writeInt(alpha);
        dest.writeInt(wmIntensity);
        dest.writeString(wmTexture);
        dest.writeInt(wmType);
        dest.writeString(shimmer);
        dest.writeTypedList(patterns);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ArMakeupColor copy = (ArMakeupColor) super.clone();
        if (patterns != null) {
            copy.patterns = new ArrayList<>();
            for (EyeShadowPatternData pattern : patterns) {
                copy.patterns.add((EyeShadowPatternData) pattern.clone());
            }
        }
        return copy;
    }
}
