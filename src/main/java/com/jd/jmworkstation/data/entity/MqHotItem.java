package com.jd.jmworkstation.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the forum screen's article and hot lists (absent from the tree, written with what its
 * pages call): a resource (type 1), the service-number card (3, its numbers) or the pinned block
 * (9, its resources); a pinned resource is marked as such.
 */
public class MqHotItem implements MultiItemEntity {
    private int itemType;
    private Object data;
    private final boolean pinned;

    public MqHotItem(Object data, boolean pinned) {
        this(1, data, pinned);
    }

    public MqHotItem(int itemType, Object data, boolean pinned) {
        this.itemType = itemType;
        this.data = data;
        this.pinned = pinned;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isPinned() {
        return pinned;
    }
}
