/*
 * Carries the outcome of one merged-forward record request to observers: a success flag, the owner
 * account key and the assembled rows. On failure, or when the source had no messages, mRecords is
 * left null rather than empty, so readers must check for null.
 */
package com.jd.sdk.imui.mergeForward.viewmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 合并转发详情数据
 */
public class ChatRecordResult implements Serializable {
    @Expose
    @SerializedName("isSucceed")
    private boolean isSucceed;
    @Expose
    @SerializedName("mRecords")
    private List<ChatRecordBean> mRecords;
    @Expose
    @SerializedName("myKey")
    private String myKey;

    public String getMyKey() {
        return myKey;
    }

    public List<ChatRecordBean> getRecords() {
        return mRecords;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public void setRecords(List<ChatRecordBean> records) {
        mRecords = records;
    }

    public void setSucceed(boolean succeed) {
        isSucceed = succeed;
    }
}
