/*
 * Holds an array of float points and a weight on top of the base state, with value equality and a
 * Parcel writer. Equality compares the weight with Float.compare and the arrays element by
 * element, and hashCode combines the same two values.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.base.BaseState;

import java.util.Arrays;

public class PointsState extends BaseState {


    public PointsState() {

    }

    public PointsState(Parcel in) {
        super(in);
    }

    /**
     * Null means no points; Arrays.equals and Arrays.hashCode both accept a null array, which
     * hashes as 0.
     */
    public float[] points = null;

    /**
     * Defaults to Float.MIN_VALUE, the smallest positive float, not a negative number.
     */
    public float weight = Float.MIN_VALUE;

    public static final Parcelable.Creator<PointsState> CREATOR = new Parcelable.Creator<PointsState>() {
        @Override
        public PointsState createFromParcel(Parcel in) {
            return new PointsState(in);
        }

        @Override
        public PointsState[] newArray(int size) {
            return new PointsState[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointsState)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }

        PointsState state = (PointsState) obj;
        return Float.compare(state.weight, weight) == 0
                && Arrays.equals(points, state.points);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode(points) hashes the array contents rather than its identity, so states
        // with equal point arrays hash alike, matching Arrays.equals in equals.
        return Arrays.hashCode(new Object[]{super.hashCode(), weight}) * 31 + Arrays.hashCode(points);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // the length is always written, -1 when there are no points
        dest.writeInt(points != null ? points.length : -1);
        dest.writeFloatArray(points);
        dest.writeFloat(weight);
    }
}
