package com.jd.aips.verify.idcard.entity;

import com.jd.aips.detect.idcard.bean.IdCardResult;

/**
 * A frame the detector took: its size and the detection.
 */
public class DetectResult {
    public int width;
    public int height;
    public IdCardResult result;
}
