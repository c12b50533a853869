package com.jd.lib.mediamaker.editer.photo.clip;

/**
 * Crop frames of the photo cutter: free, the fixed ratios 1:1, 3:4 and 4:3, and a ratio given by
 * the caller (CutImageView.setCustomImageRate).
 */
public enum CutImageType {
    FREE,
    C1_1,
    C3_4,
    C4_3,
    CUSTOM
}
