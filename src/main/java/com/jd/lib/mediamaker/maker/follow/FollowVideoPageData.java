/*
 * Parcelable holder for one page of follow-video results: the page's videos plus its paging
 * counters. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.jd.lib.mediamaker.maker.follow;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FollowVideoPageData implements Parcelable {
    // 当前页视频数据
    public ArrayList<FollowVideo> videos;
    // 当前页码
    public int pageIndex;
    // 每页总数
    public int pageSize;
    // 总页数
    public int totalPages;
    // 总视频数
    public int totalCount;

    public static final Parcelable.Creator<FollowVideoPageData> CREATOR = new Parcelable.Creator<FollowVideoPageData>() {

        @Override
        public FollowVideoPageData createFromParcel(Parcel source) {

            return new FollowVideoPageData(source);
        }

        @Override
        public FollowVideoPageData[] newArray(int size) {
            return new FollowVideoPageData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel's order is list, four ints, list; the Parcel constructor reads in exactly
        // this order, so any change here must be mirrored there.
        dest.writeTypedList(videos);
        dest.writeInt(pageIndex);
        dest.writeInt(pageSize);
        dest.writeInt(totalPages);
        dest.writeInt(totalCount);
        dest.writeTypedList(videos);
    }

    public FollowVideoPageData(Parcel in) {
        videos = in.createTypedArrayList(FollowVideo.CREATOR);
        pageIndex = in.readInt();
        pageSize = in.readInt();
        totalPages = in.readInt();
        totalCount = in.readInt();
        videos = in.createTypedArrayList(FollowVideo.CREATOR);
    }

    public FollowVideoPageData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
