/*
 * Base holder for a list position, an optional view holder and a scale value that subclass
 * animators update through setScale.
 */
package com.jd.jm.workbench.folder.bean;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.workbench.folder.a;

public class PluginAnimItem {
    public int pos;
    public float scale;
    public RecyclerView.ViewHolder viewHolder;

    protected a animatorListener;

    public PluginAnimItem(RecyclerView.ViewHolder viewHolder, int pos) {
        this.viewHolder = viewHolder;
        this.pos = pos;
    }

    /**
     * This constructor leaves viewHolder null, so code using such an item must not assume a bound
     * view.
     */
    public PluginAnimItem(int pos) {
        this.pos = pos;
    }

    public float getScale() {
        return scale;
    }

    public void setAnimatorListener(a animatorListener) {
        this.animatorListener = animatorListener;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
