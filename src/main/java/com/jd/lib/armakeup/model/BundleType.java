/*
 * Integer codes for makeup kinds. ArMakeupColorModel switches on them to pick its line layouts and
 * appends them to cache file names. Codes 1 to 10 are consecutive, and DRESSER is 20.
 */
package com.jd.lib.armakeup.model;

public class BundleType {
    public BundleType(){}

    /**
     * AR试妆
     */
    public static final int AR_MAKE_UP = 1;
    /**
     * 腮红
     */
    public static final int BLUSHER = 2;
    /**
     * 美瞳
     */
    public static final int EYE_LENSES = 3;
    /**
     * 眉毛
     */
    public static final int EYE_BROW = 4;
    /**
     * 眼镜
     */
    public static final int GLASSES = 5;
    /**
     * 染发
     */
    public static final int HAIR_DYEING = 6;
    /**
     * 眼影
     */
    public static final int EYE_SHADOW = 7;
    /**
     * 眼线
     */
    public static final int EYE_LINER = 8;
    /**
     * 睫毛
     */
    public static final int EYE_LASHES = 9;
    /**
     * 粉底
     */
    public static final int FOUNDATION = 10;
    /**
     * 化妆
     */
    public static final int DRESSER = 20;
}
