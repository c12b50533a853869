package com.jd.lib.mediamaker.maker.follow;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A sample video to shoot along with ("follow"), as the follow-video list of a category gives it:
 * the video, its cover, its category and the fragments (named time ranges, ms) to shoot in turn.
 */
public class FollowVideo implements Parcelable {

    public static class FragmentItem implements Parcelable {
        public int id;
        public String name;
        public int begin;
        public int end;

        public FragmentItem() {
        }

        protected FragmentItem(Parcel in) {
            id = in.readInt();
            name = in.readString();
            begin = in.readInt();
            end = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(begin);
            dest.writeInt(end);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FragmentItem> CREATOR = new Creator<FragmentItem>() {
            @Override
            public FragmentItem createFromParcel(Parcel in) {
                return new FragmentItem(in);
            }

            @Override
            public FragmentItem[] newArray(int size) {
                return new FragmentItem[size];
            }
        };
    }

    public String id;
    public String videoUrl;
    public String picUrl;
    public int cate3Id;
    public List<FragmentItem> fragments = new ArrayList<>();

    public FollowVideo() {
    }

    protected FollowVideo(Parcel in) {
        id = in.readString();
        videoUrl = in.readString();
        picUrl = in.readString();
        cate3Id = in.readInt();
        fragments = in.createTypedArrayList(FragmentItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(videoUrl);
        dest.writeString(picUrl);
        dest.writeInt(cate3Id);
        dest.writeTypedList(fragments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FollowVideo> CREATOR = new Creator<FollowVideo>() {
        @Override
        public FollowVideo createFromParcel(Parcel in) {
            return new FollowVideo(in);
        }

        @Override
        public FollowVideo[] newArray(int size) {
            return new FollowVideo[size];
        }
    };
}
