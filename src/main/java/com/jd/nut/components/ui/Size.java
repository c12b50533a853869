/*
 * Shared size scale of four steps, LARGE down to MINI, which each component interprets in its own
 * way.
 */
package com.jd.nut.components.ui;

/**
 * 各个组件都有各自的尺寸定义
 */
public enum Size {
    LARGE,
    DEFAULT,
    SMALL,
    MINI
}
