/*
 * Represents one row of a shop-information list, either a group header (SECTION) or an entry
 * inside a group (ITEM). newShopInfo fills a row from a ShopInfo, and the parent field links an
 * entry to its header. isShow lets an entry show only when both it and its parent are marked
 * shown. equals treats headers as equal by group and entries by group and key.
 */
package com.jd.jmworkstation.data.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class ShopInfoItem implements Serializable{
    private static final long serialVersionUID = 1L;
    public static final int ITEM = 0;
    public static final int SECTION = 1;

    public static final int SHOW_YES = 1;
    public static final int SHOW_NO = 0;

    /**类型
     * 1：组
     * 0：项目
     */
    public int type;

    public long updatetime;
    public String key;
    public String desc;
    public String name;
    public String value;

    public String group;
    /**
     * 是否对外展示
     */
    public int show;
    /**
     * 对外展示的父级
     */
    public ShopInfoItem parent;

    @Override
    public String toString() {
        // TextUtils.isEmpty treats null and "" alike, so a row with name "" and group "Basic"
        // prints "Basic".
        return TextUtils.isEmpty(this.name) ? this.group : this.name;
    }

    /**
     * 根据ShopInfo生成item
     * @param type
     * @param shopInfo
     * @param show
     * @param parent
     */
    public void newShopInfo(int type, ShopInfo shopInfo, int show, ShopInfoItem parent) {
        // A null shopInfo leaves every field as it was.
        if(shopInfo == null) {
            return;
        }
        if(type == ITEM) {
            this.show = show;
            this.type = ITEM;
            this.key = shopInfo.getKey();
            this.desc = shopInfo.getDesc();
            this.name = shopInfo.getName();
            this.value = shopInfo.getValue();
            this.group = shopInfo.getGroup();
        } else if(type == SECTION) {
            this.show = show;
            this.type = SECTION;
            this.group = shopInfo.getGroup();
        }
    }

    @Override
    public boolean equals(Object object) {
        boolean isEqual = false;
        if (object instanceof ShopInfoItem) {
        	ShopInfoItem entity = (ShopInfoItem) object;
            if (entity.type == this.type) {
                // The literals 1 and 0 are SECTION and ITEM. equals is called on the other
                // object's group, and on its key for entries, so both need to be set.
                if(entity.type == 1 && entity.group.equals(this.group)) {
                    isEqual = true;
                } else if(entity.type == 0 && entity.group.equals(this.group) && entity.key.equals(this.key)){
                    isEqual = true;
                }
            }
        }
        return isEqual;
    }


    public boolean isShow() {
        if(this.type == SECTION) {
            return this.show == ShopInfoItem.SHOW_YES;
        } else if(this.type == ITEM) {
            // For example, show 1 with a parent whose show is 1 gives true, while a null parent
            // gives false whatever show holds.
            return this.parent != null && this.parent.show == ShopInfoItem.SHOW_YES && this.show == ShopInfoItem.SHOW_YES;
        }
        return false;
    }
}
