/*
 * Holds a named music record with a path and a list of MusicInfo entries, and moves it through a
 * Parcel. The no-arg constructor starts with an empty list; the Parcel constructor reads name,
 * path and the typed list in the order writeToParcel writes them, and CREATOR calls that
 * constructor.
 */
package com.jd.lib.mediamaker.editer.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MusicRecord  implements Parcelable {


    public String name;
    public String path;
    public ArrayList<MusicInfo> musicInfos;
    public MusicRecord() {
        musicInfos = new ArrayList<>();
    }

    public MusicRecord(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        // readTypedList fills a list that already exists rather than returning a new one, so the
        // list is created before the read.
        if(musicInfos == null) {
            musicInfos = new ArrayList<>();
        }
        in.readTypedList(musicInfos, MusicInfo.CREATOR);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeTypedList(musicInfos);
    }

    public static final Creator<MusicRecord> CREATOR = new Creator<MusicRecord>() {
        @Override
        public MusicRecord createFromParcel(Parcel source) {
            return new MusicRecord(source);
        }

        @Override
        public MusicRecord[] newArray(int size) {
            return new MusicRecord[size];
        }
    };
}
