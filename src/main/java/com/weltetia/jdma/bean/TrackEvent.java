package com.weltetia.jdma.bean;

/**
 * 一次自动埋点事件所属的控件标识
 */
public class TrackEvent {
    public String viewId;
}
