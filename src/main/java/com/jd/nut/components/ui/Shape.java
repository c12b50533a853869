package com.jd.nut.components.ui;

/**
 *NutTag: 圆形或者直角
 * NutDot: 圆点或者圆圈前缀
 */
public enum Shape {
    /**
     * 圆角
     */
    ROUND,

    /**
     * 直角
     */
    SQUARE
}
