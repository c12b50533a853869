/*
 * Holds in-memory state for a blue bar banner: a version number, an enabled flag and the current
 * BlueBarInfo, which getBlueBar returns as is. Closing the bar drops the current info and saves
 * the version with a closed flag through MsgPrefs, packed in the Parcelable AvertVersionEntiy.
 * Logout resets all three fields to their start values, so nothing held in memory survives a
 * sign-out.
 */
package com.jm.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.GeneratedMessageLite;
import com.jm.message.utils.MsgPrefs;
import com.obdanor.protocol.buf.Advertising;
import com.meltatix.repository.CompositeSubscriptionManager;

import logging.Logger2;

public class BlueBarRepository extends CompositeSubscriptionManager {

    /**
     * Version sent in the advert request and saved when the bar is closed; it goes back to 0 on
     * logout.
     */
    long version = 0;
    boolean enabled = false;

    BlueBarInfo currentBlueBar;

    /**
     * Builds the text advert request with advert type id 2 and the current version, switching
     * enabled on the first time it runs.
     */
    private GeneratedMessageLite buildVersionReq() {


        if (!enabled) {
            enabled = true;
        }

        return Advertising.TextAdvertReq.newBuilder()
                .setAdvertTypeId(2)
                .setVersion(version)
                .build();
    }

    /**
     * Clears the in-memory bar and saves the current version marked closed, so the closed state
     * outlives this object.
     */
    public void closeBlueBar() {

        Logger2.logVerbose("zg====getbluebar", "closeBlueBar");
        currentBlueBar = null;

        AvertVersionEntiy entiy = new AvertVersionEntiy();
        entiy.version = version;
        entiy.closed = true;

        MsgPrefs.getInstance().saveBlueBarData(entiy);

    }

    public BlueBarInfo getBlueBar() {

        return currentBlueBar;
    }

    /**
     * 内存级别蓝条需要退出登录的时候清除数据
     */
    public void onLogout() {

        Logger2.logVerbose("zg====getbluebar", "onlogout");

        this.enabled = false;
        this.version = 0;
        this.currentBlueBar = null;
    }

    public static class AvertVersionEntiy implements Parcelable {

        long version;
        boolean closed;

        public AvertVersionEntiy() {
        }

        public static final Creator<AvertVersionEntiy> CREATOR = new Creator<AvertVersionEntiy>() {
            @Override
            public AvertVersionEntiy createFromParcel(Parcel in) {
                return new AvertVersionEntiy(in);
            }

            @Override
            public AvertVersionEntiy[] newArray(int size) {
                return new AvertVersionEntiy[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes version, then closed as a single byte; the Parcel constructor below must read
         * them in this same order, or the fields come back wrong.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(version);
            dest.writeByte((byte) (closed ? 1 : 0));
        }

        protected AvertVersionEntiy(Parcel in) {
            version = in.readLong();
            closed = in.readByte() != 0;
        }
    }


    public static class BlueBarInfo {
        public String title;
        public String content;
        public String buttonText;
        public String url;
    }

}
