/*
 * Holds the data for one list item whose type code is 1: a text string, an optional drawable, a
 * live time, view and comment counters, and a flag for showing a live reminder. Values only move
 * through plain getters and setters; the string starts empty, the numbers at zero and the flag
 * false.
 */
package com.obdanor.entity;

import android.graphics.drawable.Drawable;

public class SingleTextStyleEntity extends InformationMultipleItem {
    private String text1 = "";
    private Drawable drawable;
    private long tvLiveTime = 0;//直播时间
    private long viewNum = 0;//观看人数
    private long commentNum = 0;  //评论人数
    private boolean needRemindView = false; //是否显示直播提醒

    /**
     * Constant for every instance; the sibling entities shown here return 3 and 6 instead.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getText1() {
        return text1;
    }

    public long getTvLiveTime() {
        return tvLiveTime;
    }

    public long getViewNum() {
        return viewNum;
    }

    public boolean isNeedRemindView() {
        return needRemindView;
    }

    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setNeedRemindView(boolean needRemindView) {
        this.needRemindView = needRemindView;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setTvLiveTime(long tvLiveTime) {
        this.tvLiveTime = tvLiveTime;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }
}
