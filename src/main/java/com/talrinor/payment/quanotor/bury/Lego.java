/*
 * Keeps a key, a picture address and a jump address for one entry as an immutable Parcel payload.
 * Instances come only from create, since the field constructor is private. The private Parcel
 * constructor that CREATOR calls rebuilds them from a Parcel.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;

import com.branorio.bury.IdExtension;

/**
 * 展台对象
 */
public class Lego implements IdExtension {
    /**
     * 展台key
     */
    private final String legoKey;
    /**
     * 展台图片地址
     */
    private final String pictureAddress;
    /**
     * 展台跳转地址
     */
    private final String jumpAddress;

    public static Lego create(String legoKey, String pictureAddress, String jumpAddress) {
        return new Lego(legoKey, pictureAddress, jumpAddress);
    }

    private Lego(String legoKey, String pictureAddress, String jumpAddress) {
        this.legoKey = legoKey;
        this.pictureAddress = pictureAddress;
        this.jumpAddress = jumpAddress;
    }

    /**
     * Must read in writeToParcel's order: legoKey, pictureAddress, jumpAddress. A mismatch swaps
     * strings silently; for example, the picture address would land in jumpAddress.
     */
    private Lego(Parcel source) {
        this.legoKey = source.readString();
        this.pictureAddress = source.readString();
        this.jumpAddress = source.readString();
    }

    public static final Creator<Lego> CREATOR = new Creator<Lego>() {
        @Override
        public Lego createFromParcel(Parcel source) {
            return new Lego(source);
        }

        @Override
        public Lego[] newArray(int size) {
            return new Lego[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.legoKey);
        dest.writeString(this.pictureAddress);
        dest.writeString(this.jumpAddress);
    }
}
