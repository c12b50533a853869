/*
 * Holds an x and y coordinate, a radius and an integer count on top of the base state, moves them
 * through a Parcel and compares them by value. The Parcel constructor reads them in the order
 * writeToParcel writes them: base fields, x, y, radius, then count.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.base.BaseState;

import java.util.Arrays;

public class PositionState extends BaseState {


    public float x, y, radius;
    public int count;

    public PositionState() {

    }

    public PositionState(Parcel in) {
        super(in);
        x = in.readFloat();
        y = in.readFloat();
        radius = in.readFloat();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<PositionState> CREATOR = new Parcelable.Creator<PositionState>() {
        @Override
        public PositionState createFromParcel(Parcel in) {
            return new PositionState(in);
        }

        @Override
        public PositionState[] newArray(int size) {
            return new PositionState[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PositionState)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PositionState state = (PositionState) obj;
        // Float.compare makes NaN equal to NaN and tells 0.0 from -0.0, matching how the boxed
        // Float values hash in hashCode; for example x of 0.0 against -0.0 gives unequal states.
        return Float.compare(state.x, x) == 0
                && Float.compare(state.y, y) == 0
                && Float.compare(state.radius, radius) == 0
                && count == state.count
                ;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{super.hashCode(), x, y, radius, count});
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeFloat(radius);
        // Kept last and written as an int, mirroring readInt in the Parcel constructor.
        dest.writeInt(this.count);
    }
}
