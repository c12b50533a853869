/*
 * Stand-in for the Taro Native renderer's padding of a laid-out view (com.jd.silk.view.interfaces.
 * YogaChildLayoutInfo, not in the tree).
 */
package com.jd.silk.view.interfaces;

public interface YogaChildLayoutInfo {
    int getYogaPaddingLeft();

    int getYogaPaddingTop();

    int getYogaPaddingRight();

    int getYogaPaddingBottom();
}
