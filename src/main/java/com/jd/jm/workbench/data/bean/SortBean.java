/*
 * An item for a sortable list that a multi-type RecyclerView adapter can render, with an icon, an
 * id, a name, a row type and the position it started at. getItemType exposes the stored type, so
 * the adapter can choose a layout per row among item, fixed and title.
 */
package com.jd.jm.workbench.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * MultiItemEntity comes from BaseRecyclerViewAdapterHelper, whose multi-type adapters call
 * getItemType to pick a layout.
 */
public class SortBean extends BaseBean implements MultiItemEntity {

    /**
     * setType does not check its argument, so any int can be stored, not only these three
     * constants.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FIX = 1;
    public static final int TYPE_TITLE = 2;

    private String icon;
    private String id;
    private String name;
    private int type;
    /**
     * Kept beside the current list order so a row's starting index stays available after rows are
     * moved.
     */
    private int originalPos;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOriginalPos() {
        return originalPos;
    }

    public void setOriginalPos(int originalPos) {
        this.originalPos = originalPos;
    }

    /**
     * Builds a bean with all five fields set in one call. Arguments are stored as given; null
     * strings are not checked.
     */
    public static SortBean newSortBean(String id, String icon, String name, int type, int originalPos) {
        SortBean sortBean = new SortBean();

        sortBean.setIcon(icon);
        sortBean.setName(name);
        sortBean.setId(id);
        sortBean.setType(type);
        sortBean.setOriginalPos(originalPos);

        return sortBean;
    }

    /**
     * Returns type unchanged, so the adapter's layout choice follows whatever setType last stored.
     */
    @Override
    public int getItemType() {
        return getType();
    }
}
