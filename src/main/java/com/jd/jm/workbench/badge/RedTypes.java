/*
 * Integer codes for BadgeInfo.redType, read by BadgeManager.markItemRead.
 */
package com.jd.jm.workbench.badge;

public interface RedTypes {
    int NONE = 0;
    // 第一次点击时要置位
    int DOT = 1;
    int NUMBER = 2;
}
