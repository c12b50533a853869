package com.jd.jm.workbench.folder;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

/**
 * The plugin grid's drag events (absent from the tree, written from its caller): the adapter's
 * drag start, move and end, and a plugin dropped onto another (into a new folder or an existing one).
 */
public interface PluginDragListener extends OnItemDragListener {

    void onItemMerge(boolean isFolder, RecyclerView.ViewHolder holder1, int from, RecyclerView.ViewHolder holder2, int target);
}
