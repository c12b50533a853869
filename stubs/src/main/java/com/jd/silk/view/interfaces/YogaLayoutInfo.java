/*
 * Stand-in for the Taro Native renderer's layout frame of a view (com.jd.silk.view.interfaces.YogaLayoutInfo, not
 * in the tree): where the Yoga layout put it.
 */
package com.jd.silk.view.interfaces;

public interface YogaLayoutInfo {
    int getYogaLeft();

    int getYogaTop();

    int getYogaRight();

    int getYogaBottom();
}
