package com.jd.nut.components.ui;

/**
 * Avatar sizes; ordinals follow declaration order, so Normal is 2.
 */
public enum AvatarSize {
    /** 小 */
    Small,
    /** 大 */
    Big,
    /** 普通 */
    Normal;
}
