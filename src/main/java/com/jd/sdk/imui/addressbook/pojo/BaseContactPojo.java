/*
 * Holds the id, parent id and expand flag shared by address-book tree nodes, while each subclass
 * supplies its node type. toggle flips the flag through isExpand, expand and collapse, so a
 * subclass that overrides those is still respected.
 */
package com.jd.sdk.imui.addressbook.pojo;

import java.io.Serializable;

public abstract class BaseContactPojo implements Serializable, Foldable {
    private String _id;
    private String _parentId;

    private boolean mIsExpand;

    @Override
    public String _getId() {
        return _id;
    }

    @Override
    public String _getParentId() {
        return _parentId;
    }

    // 是否展开操作
    @Override
    public void collapse() {
        mIsExpand = false;
    }

    @Override
    public void expand() {
        mIsExpand = true;
    }

    @Override
    public boolean isExpand() {
        return mIsExpand;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void set_parentId(String _parentId) {
        this._parentId = _parentId;
    }

    public void toggle() {
        if (isExpand()) {
            collapse();
        } else {
            expand();
        }
    }
}
