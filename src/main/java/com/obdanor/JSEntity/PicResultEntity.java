/*
 * Carries a list of PicResultItem results and implements Parcelable, so instances can be handed
 * through Android Parcels and rebuilt by CREATOR.
 */
package com.obdanor.JSEntity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PicResultEntity implements Parcelable {

    /**
     * The field initializer runs in both constructors, so results is an empty, mutable list on
     * every new instance.
     */
    public List<PicResultItem> results = new ArrayList<>();

    public PicResultEntity(){};

    protected PicResultEntity(Parcel in) {
    }

    /**
     * Android's Parcelable contract requires a public static field named CREATOR; this one
     * rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<PicResultEntity> CREATOR = new Creator<PicResultEntity>() {
        @Override
        public PicResultEntity createFromParcel(Parcel in) {
            return new PicResultEntity(in);
        }

        @Override
        public PicResultEntity[] newArray(int size) {
            return new PicResultEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
