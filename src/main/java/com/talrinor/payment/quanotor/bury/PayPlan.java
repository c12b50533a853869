/*
 * Immutable pair of a behaviour-trail tracking id and its info, attached to bury events as an
 * IdExtension and carried through a Parcel as two strings.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;
import android.os.Parcelable;

import com.branorio.bury.IdExtension;

public class PayPlan implements IdExtension {
    // 行为轨迹埋点ID
    private final String planId;
    // 行为轨迹埋点信息
    private final String planInfo;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written first; the Parcel constructor must read in this same order.
        dest.writeString(planId);
        dest.writeString(planInfo);
    }

    public static final Parcelable.Creator<PayPlan> CREATOR = new Parcelable.Creator<PayPlan>() {
        @Override
        public PayPlan createFromParcel(Parcel in) {
            return new PayPlan(in);
        }

        @Override
        public PayPlan[] newArray(int size) {
            return new PayPlan[size];
        }
    };

    public PayPlan(String planId, String planInfo) {
        this.planId = planId;
        this.planInfo = planInfo;
    }

    private PayPlan(Parcel in) {
        // Mirrors writeToParcel, so any new field has to be added at the same position in both
        // methods.
        planId = in.readString();
        planInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
