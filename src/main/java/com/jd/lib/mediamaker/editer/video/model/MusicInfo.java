package com.jd.lib.mediamaker.editer.video.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One background-music track as the music API lists it (MediaJsonParser.parseMusicList), with the
 * local path once it is downloaded.
 */
public class MusicInfo implements Parcelable {
    public String musicId;
    public String musicName;
    /** Length as the server shows it, e.g. "00:15". */
    public String musicTime;
    public String musicImage;
    public String musicUrl;
    public String musicExtension;
    public String artistsName;
    public String musicTimeFragment;
    public String mood;
    /** Local file of the downloaded track, or null. */
    public String path;

    public MusicInfo() {
    }

    protected MusicInfo(Parcel in) {
        musicId = in.readString();
        musicName = in.readString();
        musicTime = in.readString();
        musicImage = in.readString();
        musicUrl = in.readString();
        musicExtension = in.readString();
        artistsName = in.readString();
        musicTimeFragment = in.readString();
        mood = in.readString();
        path = in.readString();
    }

    /** File name of the download: the id with the server's extension. */
    public String getFileName() {
        String ext = musicExtension == null || musicExtension.isEmpty() ? "mp3" : musicExtension;
        return musicId + "." + (ext.startsWith(".") ? ext.substring(1) : ext);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(musicId);
        dest.writeString(musicName);
        dest.writeString(musicTime);
        dest.writeString(musicImage);
        dest.writeString(musicUrl);
        dest.writeString(musicExtension);
        dest.writeString(artistsName);
        dest.writeString(musicTimeFragment);
        dest.writeString(mood);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
        @Override
        public MusicInfo createFromParcel(Parcel in) {
            return new MusicInfo(in);
        }

        @Override
        public MusicInfo[] newArray(int size) {
            return new MusicInfo[size];
        }
    };
}
