/*
 * Mutable menu row model for a multi-type list adapter, where itemType picks the TYPE_NORMAL or
 * TYPE_SPECIAL layout through getItemType. clone gives a shallow copy of every field.
 */
package com.meltatix.login.entity;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meltatix.transform.base.TransformResult;

public class MenuItemEntity extends TransformResult implements MultiItemEntity, Cloneable {


    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SPECIAL = 1;
    public int itemType;
    public String title;
    public String subtitle;
    public String content;
    @DrawableRes
    public int iconRes;
    public String route;
    public String action;
    public String extra;
    public String tag;
    public boolean selected;
    public boolean enabled;
    public String hint;

    @Override
    public MenuItemEntity clone() {
        // Object.clone copies fields shallowly, so copies share their String references. If
        // cloning throws, the stack trace is printed and null is returned.
        MenuItemEntity object = null;
        try {
            object = (MenuItemEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
