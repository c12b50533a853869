/*
 * Wraps an optional ShopDataState and hands drawing to it, while parcelling and comparing the
 * wrapped object along with the base fields. With nothing wrapped, draw returns false without
 * drawing; otherwise the wrapped state's draw result is returned unchanged.
 */
package com.weltetia.manto.state;

import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.base.BaseState;
import com.weltetia.manto.paint.PaintState;

import java.util.Arrays;

public class WrapperState extends BaseState {

    /**
     * May be null; draw, equals and hashCode each handle that case.
     */
    private ShopDataState inner;

    public WrapperState() {

    }

    public WrapperState(Parcel in) {
        super(in);
        // The ShopDataState class loader lets readParcelable resolve the wrapped object's creator;
        // a null written by writeParcelable reads back as null.
        inner = in.readParcelable(ShopDataState.class.getClassLoader());
    }

    @Override
    public final boolean draw(PaintState paintState, Canvas canvas) {
        // Copied into a local so the null check and the draw call use the same reference.
        BaseState inner = this.inner;
        if (inner == null) {
            return false;
        }
        return inner.draw(paintState, canvas);
    }


    public static final Parcelable.Creator<WrapperState> CREATOR = new Parcelable.Creator<WrapperState>() {
        @Override
        public WrapperState createFromParcel(Parcel in) {
            return new WrapperState(in);
        }

        @Override
        public WrapperState[] newArray(int size) {
            return new WrapperState[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WrapperState)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        ShopDataState other = ((WrapperState) obj).inner;
        return inner == null ? other == null : inner.equals(other);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{super.hashCode(), inner});
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(inner, flags);
    }
}
