package com.weltetia.manto.canvas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the canvas drawing-action arguments, which travel between processes as parcels and are
 * compared by value; the base itself carries no data.
 */
public abstract class DrawActionArg implements Parcelable {

    public DrawActionArg() {
    }

    public DrawActionArg(Parcel parcel) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DrawActionArg;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
