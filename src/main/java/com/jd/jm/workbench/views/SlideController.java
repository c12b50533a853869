/*
 * Contract for a sliding view: offset up to a maximum, expand and open state, animation status,
 * and a move check.
 */
package com.jd.jm.workbench.views;

public interface SlideController {
    void setOffset(int offset);
    void setMaxOffset(int offset);
    void reset();

    boolean canExpand();
    void setExpanded(boolean enabled);
    boolean isOpen();

    boolean isAnimating();
    boolean canMove(int type, int y);
}
