package com.jd.nut.components.ui;

/**
 * Tag colour styles; ordinals follow declaration order, Primary last.
 */
public enum TagContentStyle {
    /**
     * 默认
     */
    Default,

    /**
     * 危险
     */
    Danger,

    /**
     * 成功
     */
    Success,

    /**
     * 警告
     */
    Warning,

    /**
     * 主要
     */
    Primary
}
