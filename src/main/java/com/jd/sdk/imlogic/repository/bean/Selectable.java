package com.jd.sdk.imlogic.repository.bean;

/**
 * An item that a list can mark as picked.
 */
public interface Selectable {
    boolean isSelected();

    void setSelected(boolean selected);
}
