package com.ixvono.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the content lists (JMMqAdapter): its view type, the resource (or other answer) it shows,
 * and whether it is marked (a rich text already read). The list's flag that the callers pass has no
 * reader in the tree.
 */
public class MttResourceItem implements MultiItemEntity {
    private final int itemType;
    private final Object data;
    private boolean subscribed;

    public MttResourceItem(int itemType, Object data, boolean itemFlag) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }

    public Object getObject() {
        return data;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isSelected() {
        return subscribed;
    }
}
