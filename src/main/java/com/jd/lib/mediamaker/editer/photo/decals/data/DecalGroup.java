/*
 * Parcelable sticker group holding an id, a name and its list of Decals, written as a typed list.
 * writeToParcel writes the name, then the id, then the list; the Parcel constructor must read them
 * back in that order.
 */
package com.jd.lib.mediamaker.editer.photo.decals.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DecalGroup implements Parcelable {

    /**
     * The initial empty list is replaced by whatever the constructor receives, including null.
     */
    public ArrayList<Decals> decals=new ArrayList<>();
    public String name;
    public String id;

    public DecalGroup(String id,String name, ArrayList<Decals> decals) {
        this.name = name;
        this.id=id;
        this.decals=decals;
    }

    public ArrayList<Decals> getDecals() {
        return decals;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeTypedList(decals);
    }

    public static final Creator<DecalGroup> CREATOR = new Creator<DecalGroup>() {
        @Override
        public DecalGroup createFromParcel(Parcel parcel) {
            return new DecalGroup(parcel);
        }

        @Override
        public DecalGroup[] newArray(int size) {
            return new DecalGroup[size];
        }
    };

    public DecalGroup(Parcel parcel) {
        this.name=parcel.readString();
        this.id=parcel.readString();
        // Rebuilds each Decals through its CREATOR, matching writeTypedList.
        this.decals=parcel.createTypedArrayList(Decals.CREATOR);
    }
}
