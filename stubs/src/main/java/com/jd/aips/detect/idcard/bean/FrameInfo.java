/*
 * Stand-in for the identity SDK's ID card detection engine (com.jd.aips.detect.idcard, a native
 * library that is not in the tree): the detector's count of the frames it saw (-1: none counted).
 */
package com.jd.aips.detect.idcard.bean;

public class FrameInfo {
    public int frame_num = -1;

    public String toJson() {
        return "{\"frame_num\":" + frame_num + "}";
    }
}
