/*
 * Wraps an optional child drawing argument and forwards drawing to it. draw returns false without
 * touching the canvas when there is no child, and otherwise returns whatever the child's draw
 * returns. When parcelled, the parent's data comes first and the child follows as a nested
 * Parcelable, and equality compares the child by value with a null check.
 */
package com.weltetia.manto.state;

import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.canvas.DrawActionArg;
import com.weltetia.manto.paint.PaintState;

import java.util.Arrays;

public class NestedLayer extends DrawActionArg {

    public static final Parcelable.Creator<NestedLayer> CREATOR = new Parcelable.Creator<NestedLayer>() {

        @Override
        public final NestedLayer createFromParcel(Parcel in) {
            return new NestedLayer(in);
        }

        @Override
        public final NestedLayer[] newArray(int size) {
            return new NestedLayer[size];
        }
    };
    private Placeholder child;

    public NestedLayer() {
    }

    public NestedLayer(Parcel parcel) {
        super(parcel);
    }

    @Override
    public final boolean draw(PaintState paintState, Canvas canvas) {
        DrawActionArg childLayer = this.child;
        if (childLayer == null) {
            return false;
        }
        return childLayer.draw(paintState, canvas);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // writeParcelable records the child's class name before its data, or a null marker when
        // there is no child.
        parcel.writeParcelable(this.child, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NestedLayer)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        Placeholder otherChild = ((NestedLayer) o).child;
        // A null child matches only another null child.
        return this.child == null ? otherChild == null : this.child.equals(otherChild);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(super.hashCode()), this.child});
    }
}
