/*
 * Holds one list entry with an id, name, value, API, param and a red-mark flag, and implements
 * MultiItemEntity so a multi-type adapter from BaseRecyclerViewAdapterHelper can read the entry's
 * row kind through getItemType.
 */
package com.jd.jm.workbench.constants;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TodoDateEntity implements Serializable, MultiItemEntity {
    String id = "";
    String name = "";
    String value = "";
    String API = "";
    String param = "";
    private boolean showRed = false;
    /**
     * Starts at 1, which equals the starting value of ITEM_TYPE_FIXED, so a new entry reports 1
     * from getItemType until setItemType stores another kind.
     */
    int todoType = 1;

    public static int ITEM_TYPE_NORMAL = 0;
    public static int ITEM_TYPE_FIXED = 1;
    public static int ITEM_TYPE_PLUS = 2;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setAPI(String API) {
        this.API = API;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getAPI() {
        return API;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    @Override
    public int getItemType() {
        return todoType;
    }

    public boolean isShowRed() {
        return showRed;
    }

    public void setShowRed(boolean showRed) {
        this.showRed = showRed;
    }

    public void setItemType(int itemType) {
        todoType = itemType;
    }
}
