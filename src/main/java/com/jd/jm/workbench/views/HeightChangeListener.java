/*
 * Callback that receives a new height together with an animation duration and a start delay.
 */
package com.jd.jm.workbench.views;

public interface HeightChangeListener {
    void onHeightChanged(int newHeight, int animationDuration, int animationStartDelay);
}
