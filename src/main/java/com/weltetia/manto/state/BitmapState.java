/*
 * Describes a bitmap placed at an offset with a given width and height, and lets it travel through
 * an Android Parcel with value equality. The Parcel constructor reads the base fields, then the
 * four ints, then the bitmap, in the order writeToParcel writes them, so a new field must go in
 * the same place in both.
 */
package com.weltetia.manto.state;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.base.BaseState;

import java.util.Arrays;

/**
 * Bitmap属性
 */
public class BitmapState extends BaseState {

    public BitmapState() {

    }

    public BitmapState(Parcel in) {
        super(in);
        offsetX = in.readInt();
        offsetY = in.readInt();
        width = in.readInt();
        height = in.readInt();
        // Passing the Bitmap class loader lets readParcelable find the Bitmap creator; a null
        // bitmap written by writeParcelable reads back as null.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public int offsetX, offsetY, width, height;
    /**
     * Stays null until set; equals and hashCode both accept a null bitmap.
     */
    public Bitmap bitmap = null;

    public static final Parcelable.Creator<BitmapState> CREATOR = new Parcelable.Creator<BitmapState>() {
        @Override
        public BitmapState createFromParcel(Parcel in) {
            return new BitmapState(in);
        }

        @Override
        public BitmapState[] newArray(int size) {
            return new BitmapState[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BitmapState)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }

        BitmapState qrCodeState = (BitmapState) obj;
        // Every int must match, and the two bitmaps must be both null or equal by Bitmap.equals.
        return offsetX == qrCodeState.offsetX
                && offsetY == qrCodeState.offsetY
                && width == qrCodeState.width
                && height == qrCodeState.height
                && (bitmap == null ? qrCodeState.bitmap == null : bitmap.equals(qrCodeState.bitmap));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{super.hashCode(), offsetX, offsetY, width, height, bitmap});
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeParcelable(bitmap, flags);
    }
}
