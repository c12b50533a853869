/*
 * Carries one int order value as a parcelable drawing argument; the parent's data is written and
 * read before the int, and two instances are equal only when both the parent state and the int
 * agree.
 */
package com.weltetia.manto.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.canvas.DrawActionArg;

import java.util.Arrays;

public class Order extends DrawActionArg {

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {

        @Override
        public final Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public final Order[] newArray(int size) {
            return new Order[size];
        }
    };
    public int order;

    public Order() {
    }

    public Order(Parcel parcel) {
        super(parcel);
        order = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(order);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Order)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return order == ((Order) o).order;
    }

    @Override
    public int hashCode() {
        // For parent hash p and order o the result is 961 + 31 * p + o; p = 0 and o = 3 give 964.
        return Arrays.hashCode(new Object[]{Integer.valueOf(super.hashCode()), Integer.valueOf(order)});
    }
}
