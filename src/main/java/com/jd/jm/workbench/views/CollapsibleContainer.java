/*
 * Contract for a container that opens and closes and tracks its total, fixed and minimum heights;
 * updateHeights takes both heights plus an animation delay.
 */
package com.jd.jm.workbench.views;

public interface CollapsibleContainer {

    void close();

    void open();

    void setFixedHeight(int height);

    int getMinHeight();

    void setTotalHeight(int height);

    int getTotalHeight();

    void updateHeights(int totalHeight, int fixedHeight, int animDelay);
}
