/*
 * Holds one navigation menu entry: its key, rank, label, colors, drawables, and flags for
 * selection, enabled, locked, visibility and highlight. The public constructor turns the normal
 * and selected drawables into a StateListDrawable background that switches on the selected state,
 * and callers then change flags through the setters. Items sort by rank through compareTo. copy
 * duplicates an item field by field, while assignFrom overwrites only some fields of an existing
 * item.
 */
package com.jd.jmworkstation.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class MenuItem2 implements Comparable<MenuItem2> {
    public static final int TYPE_NORMAL = 1;

    public static final int TYPE_SPECIAL = 2;

    private boolean highlighted;

    /**
     * 权重
     */
    private int rank;

    String key;

    /**
     * 是否选中
     */
    boolean selected;

    /**
     * 背景选择器
     */
    public StateListDrawable background;

    public Drawable pressedDrawable;
    public Drawable selectedDrawable;
    public Drawable normalDrawable;

    /**
     * 选中颜色
     */
    @ColorInt
    private int selectedColor;

    /**
     * 普通颜色
     */
    @ColorInt
    private int normalColor;

    /**
     * 是否可用
     */
    boolean enabled;

    boolean locked;

    private String label;
    private String clickToastTip;

    private int textResId;

    private String title;

    private String route;

    private int index;

    private boolean visible;

    /**
     * Used only by copy, which then fills in the fields itself.
     */
    private MenuItem2() {
    }

    /**
     * Orders items ascending by rank. With ranks 3 and 5, 3 - 5 = -2 puts the first item before
     * the second, and equal ranks compare as 0.
     */
    @Override
    public int compareTo(@NonNull MenuItem2 o) {
        return this.rank - o.rank;
    }

    /**
     * Copies only rank, label, index, selected, key, enabled, locked and background. Colors, the
     * other drawables, title, textResId, route, visible, highlighted and clickToastTip keep their
     * current values.
     */
    public void assignFrom(MenuItem2 other) {
        rank = other.rank;
        label = other.label;
        index = other.index;
        selected = other.selected;
        key = other.key;
        enabled = other.enabled;
        locked = other.locked;
        background = other.background;
    }

    /**
     * Field references are copied, so the new item shares the same drawable objects with this one,
     * including background. clickToastTip is not carried over.
     */
    public MenuItem2 copy() {
        MenuItem2 menuItem = new MenuItem2();
        menuItem.rank = this.rank;
        menuItem.key = this.key;
        menuItem.selected = this.selected;
        menuItem.background = this.background;
        menuItem.pressedDrawable = this.pressedDrawable;
        menuItem.enabled = this.enabled;
        menuItem.locked = this.locked;
        menuItem.index = this.index;
        menuItem.label = this.label;
        menuItem.normalColor = this.normalColor;
        menuItem.selectedColor = this.selectedColor;
        menuItem.title = this.title;
        menuItem.textResId = this.textResId;
        menuItem.visible = this.visible;
        menuItem.route = this.route;
        menuItem.highlighted = this.highlighted;
        menuItem.selectedDrawable = this.selectedDrawable;
        menuItem.normalDrawable = this.normalDrawable;
        return menuItem;
    }

    public String getRoute() {
        return route;
    }

    public String getKey() {
        return key;
    }

    public int getIndex() {
        return index;
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A textResId of 0 means there is no resource. For example, textResId 0 with title "Home"
     * returns "Home", while a non-zero id is looked up through the context and title is ignored.
     */
    public String resolveText(Context context) {
        return textResId != 0 ? context.getString(textResId) : title;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public String getLabel() {
        return label;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFunUnavailable(boolean locked) {
        this.locked = locked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setClickToastTip(String clickToastTip) {
        this.clickToastTip = clickToastTip;
    }

    /**
     * Leaves title, route, index and clickToastTip at null or 0, and visible at false, until they
     * are set.
     */
    public MenuItem2(String key, boolean selected, int textResId, int rank, Drawable normalDrawable,
        Drawable selectedDrawable, int normalColor, int selectedColor, boolean enabled,
        boolean locked, String label, boolean highlighted) {
        this.key = key;
        this.rank = rank;
        this.selected = selected;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.textResId = textResId;
        background = new StateListDrawable();
        // The selected state must be added before the empty state set, because StateListDrawable
        // uses the first matching entry and an empty set matches every state.
        background.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        background.addState(new int[]{}, normalDrawable);
        this.selectedDrawable = selectedDrawable;
        this.normalDrawable = normalDrawable;
        this.enabled = enabled;
        this.locked = locked;
        this.label = label;
        this.highlighted = highlighted;
        // Only for this key, compared without regard to case, does pressedDrawable get a fresh
        // drawable from background's constant state. For any other key, or when no constant state
        // exists, it stays null.
        if ("jm_workstation_old".equalsIgnoreCase(key)) {
            final Drawable.ConstantState colorDrawable = background.getConstantState();
            if (colorDrawable == null) {
                return;
            }
            pressedDrawable = colorDrawable.newDrawable();
        }
    }
}
