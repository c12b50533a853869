/*
 * Contract for drawing a badge onto a Canvas from a BadgeInfo, with visibility set separately.
 */
package com.jd.jm.workbench.badge;

import android.graphics.Canvas;

public interface BadgeDrawable {

    void draw(Canvas canvas, float pivotX);

    void setBadgeInfo(BadgeInfo info);

    void setVisible(boolean visible);

}
