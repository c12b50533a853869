/*
 * Stand-in for the Taro Native renderer's layout frame of a view (com.jd.silk.view.interfaces.YogaLayoutInfo, not
 * in the tree): where the Yoga layout put it, and the frame the layout sets on it.
 */
package com.jd.silk.view.interfaces;

public interface YogaLayoutInfo {
    int getYogaLeft();

    int getYogaTop();

    int getYogaRight();

    int getYogaBottom();

    void updateSize(int left, int top, int width, int height, int paddingLeft, int paddingTop, int paddingRight,
            int paddingBottom);
}
