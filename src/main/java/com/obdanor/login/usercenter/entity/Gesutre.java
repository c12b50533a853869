/*
 * Holds a gesture pattern string and its hint, and writes and reads both through a Parcel in the
 * same two-field order.
 */
package com.obdanor.login.usercenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Gesutre implements Parcelable {
    private String gesturePattern;//手势匙
    private String gestureHint;//手势提示

    public String getGesturePattern() {
        return gesturePattern;
    }

    public String getGestureHint() {
        return gestureHint;
    }

    public void setGesturePattern(String gesturePattern) {
        this.gesturePattern = gesturePattern;
    }

    public void setGestureHint(String gestureHint) {
        this.gestureHint = gestureHint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The pattern is written first and then the hint, and the Parcel constructor reads them
        // back in that order.
        dest.writeString(this.gesturePattern);
        dest.writeString(this.gestureHint);
    }

    public Gesutre() {
    }

    /**
     * Reading in a different order would swap pattern and hint without any error.
     */
    protected Gesutre(Parcel in) {
        this.gesturePattern = in.readString();
        this.gestureHint = in.readString();
    }

    public static final Creator<Gesutre> CREATOR = new Creator<Gesutre>() {
        @Override
        public Gesutre createFromParcel(Parcel source) {
            return new Gesutre(source);
        }

        @Override
        public Gesutre[] newArray(int size) {
            return new Gesutre[size];
        }
    };
}
