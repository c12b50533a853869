/*
 * Wraps a single public, final choose string so it can travel in a Parcel. writeToParcel writes
 * the value, and the protected Parcel constructor restores it through CREATOR.
 */
package com.talrinor.payment.quanotor.bury;

import android.os.Parcel;

import com.branorio.bury.IdExtension;

public class ConfigDefaultPayChannel implements IdExtension {
    public final String choose;

    public ConfigDefaultPayChannel(String choose) {
        this.choose = choose;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.choose);
    }

    /**
     * Protected rather than private, so subclasses can also rebuild from a Parcel. It reads
     * exactly the one string that writeToParcel wrote.
     */
    protected ConfigDefaultPayChannel(Parcel in) {
        this.choose = in.readString();
    }

    public static final Creator<ConfigDefaultPayChannel> CREATOR = new Creator<ConfigDefaultPayChannel>() {
        @Override
        public ConfigDefaultPayChannel createFromParcel(Parcel source) {
            return new ConfigDefaultPayChannel(source);
        }

        @Override
        public ConfigDefaultPayChannel[] newArray(int size) {
            return new ConfigDefaultPayChannel[size];
        }
    };
}
