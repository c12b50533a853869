/*
 * Mutable frame counters held in six public ints, with a toString for logging; nothing in this
 * class increments them, so their values come from whoever fills the object.
 */
package com.talbeno.bankcard.core.bean;

/**
 * 统计信息
 */
public class FrameInfo {
    /**
     * Every counter starts at zero when the object is built.
     */
    public int frame_num;           //送入算法的帧数
    public int frame_find_card;     //找到卡片的帧数
    public int frame_far;           //触发distant帧数
    public int frame_blur;          //触发blur帧数
    public int frame_broken;        //触发broken帧数
    public int frame_good;          //触发返回正常数据的帧数

    @Override
    public String toString() {
        return "FrameInfo{" +
                "frame_num=" + frame_num +
                ", frame_find_card=" + frame_find_card +
                ", frame_far=" + frame_far +
                ", frame_blur=" + frame_blur +
                ", frame_broken=" + frame_broken +
                ", frame_good=" + frame_good +
                '}';
    }
}
