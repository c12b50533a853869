/*
 * Base class for workbench adapters that can be reordered in an edit mode. It keeps the editMode
 * flag, the holder being dragged, and an elevation option that subclasses read when binding.
 * Entering edit mode touches only the given holder, while leaving it rebinds every row so
 * subclasses can hide their edit controls.
 */
package com.jd.jm.workbench.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class WorkBaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    protected boolean editMode;

    private RecyclerView.ViewHolder dragHolder;

    boolean elevated;

    public WorkBaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 退出编辑模式
     */
    public void exitEditMode() {
        if (editMode) {
            editMode = false;
            dragHolder = null;
            notifyDataSetChanged();
        }
    }

    /**
     * 进入编辑模式: the dragged item shows its control of viewId; a tap on it goes to the item child
     * click listener.
     */
    public void enterEditMode(RecyclerView.ViewHolder holder, int viewId) {
        editMode = true;
        dragHolder = holder;
        View control = holder.itemView.findViewById(viewId);
        control.setVisibility(View.VISIBLE);
        // The adapter position is read when the click happens, so the listener stays correct if
        // the row moved after edit mode began.
        control.setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition()));
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isElevated() {
        return elevated;
    }

    public void enableElevation(){
        elevated = true;
    }

    /**
     * 重写 remove，移除item即退出编辑模式
     */
    @Override
    public void remove(int position) {
        // The flag is cleared after the base removal, so rows bound later use the non-edit state.
        super.remove(position);
        editMode = false;
    }
}
