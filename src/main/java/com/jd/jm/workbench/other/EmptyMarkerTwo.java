package com.jd.jm.workbench.other;

/**
 * 占位类
 */
public final class EmptyMarkerTwo {
}
