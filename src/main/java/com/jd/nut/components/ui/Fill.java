package com.jd.nut.components.ui;

/**
 * Border fill styles; TEXT draws the tag with no border.
 */
public enum Fill {
    /** 实心 */
    SOLID,

    /** 虚线 */
    DASHED,

    /** 空心 */
    OUTLINE,

    /** 无边框 */
    TEXT;
}
