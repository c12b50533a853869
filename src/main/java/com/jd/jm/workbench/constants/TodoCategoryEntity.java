/*
 * Holds one row of a category list: an id, a name, a default developer name, an API string, flags
 * for show, fixed, switch and new marks, a row kind in itemType, and a list of DeveloperInfo
 * records. Each instance field has a getter and a setter that read or store it with no other work,
 * while the four static ints belong to the class rather than to an instance. The String fields
 * start as empty strings and the list as an empty ArrayList, so a fresh instance returns no nulls
 * until a setter passes one.
 */
package com.jd.jm.workbench.constants;

import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 常用开发者
public class TodoCategoryEntity implements Serializable {
    String id = "";
    String name = "";
    String defaultDevName = "";
    String API = "";
    boolean hasChildDefaultDevName = false;
    // 是否有更多常用
    boolean hasDefaultDevName = false;
    // 常用ID
    String CateGoryId = "";
    // 是否有开关功能
    boolean hasSwitch;
    /**
     * Starts at 0, which equals the starting value of ITEM_TYPE_CATEGORY_CHILD, so a new row
     * matches ITEM_TYPE_CATEGORY_CHILD until setItemType stores another value.
     */
    int itemType = 0;

    /**
     * These are static and not final, so setItemTypeCategoryTitle and setItemTypeCategoryChild
     * replace the values for every instance and every caller at once, and any later comparison
     * against them uses the new numbers.
     */
    public static int ITEM_TYPE_CATEGORY_TITLE = 1;
    public static int ITEM_TYPE_CATEGORY_CHILD = 0;

    public static int PROTOCOL_TYPE_JUMP = 2;
    public static int PROTOCOL_TYPE_OPEN = 3;

    public static void setItemTypeCategoryTitle(int itemTypeCategoryTitle) {
        ITEM_TYPE_CATEGORY_TITLE = itemTypeCategoryTitle;
    }

    public static void setItemTypeCategoryChild(int itemTypeCategoryChild) {
        ITEM_TYPE_CATEGORY_CHILD = itemTypeCategoryChild;
    }

    boolean isFixed = false;

    // 是否展示
    boolean show = false;
    // 是否有新
    private boolean showNew = false;

    /**
     * setDevelopersList stores the given reference and getDevelopersList returns that same list,
     * so edits made through either one reach this entity; serializing an instance also needs each
     * DeveloperInfo element to be serializable.
     */
    List<MutualLink.DeveloperInfo> developersList = new ArrayList<>();

    public List<MutualLink.DeveloperInfo> getDevelopersList() {
        return developersList;
    }

    public void setDevelopersList(List<MutualLink.DeveloperInfo> developersList) {
        this.developersList = developersList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefaultDevName() {
        return defaultDevName;
    }

    public void setDefaultDevName(String defaultDevName) {
        this.defaultDevName = defaultDevName;
    }

    public String getAPI() {
        return API;
    }

    public void setAPI(String API) {
        this.API = API;
    }

    public boolean isHasChildDefaultDevName() {
        return hasChildDefaultDevName;
    }

    public void setHasChildDefaultDevName(boolean hasChildDefaultDevName) {
        this.hasChildDefaultDevName = hasChildDefaultDevName;
    }

    public boolean isHasDefaultDevName() {
        return hasDefaultDevName;
    }

    public void setHasDefaultDevName(boolean hasDefaultDevName) {
        this.hasDefaultDevName = hasDefaultDevName;
    }

    public String getCateGoryId() {
        return CateGoryId;
    }

    public void setCateGoryId(String cateGoryId) {
        CateGoryId = cateGoryId;
    }

    public boolean isHasSwitch() {
        return hasSwitch;
    }

    public void setHasSwitch(boolean hasSwitch) {
        this.hasSwitch = hasSwitch;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public void setFixed(boolean fixed) {
        isFixed = fixed;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShowNew() {
        return showNew;
    }

    public void setShowNew(boolean showNew) {
        this.showNew = showNew;
    }
}
