package com.jd.jm.workbench.folder;

/**
 * A card whose items can be edited (absent from the tree, written from its caller): whether it is
 * in edit mode, and leaving it (true when it was in edit mode).
 */
public interface ItemActionListener<T> {

    boolean isEditeMode();

    boolean cancelEdite();
}
