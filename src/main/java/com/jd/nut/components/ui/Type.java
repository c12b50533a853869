package com.jd.nut.components.ui;

/**
 * Component types; ordinals follow declaration order, with DEFAULT first.
 */
public enum Type {
    /** 默认 */
    DEFAULT,
    /** 主要 */
    PRIMARY,
    /** 成功 */
    SUCCESS,
    /** 警告 */
    WARNING,
    /** 危险 */
    DANGER;
}
