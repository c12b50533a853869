/*
 * ListAdapter base that diffs items with the given DiffUtil callback. It stores a LayoutInflater
 * taken from the parent before passing holder creation to the subclass's getViewHolder.
 */
package com.jd.sdk.imui.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/**
 * 基类的Adapter，所有自定义的Adapter必须继承本类
 *
 */
public abstract class DDBaseListAdapter<T, VH extends DDBaseViewHolder> extends ListAdapter<T, VH> {


    protected LayoutInflater mLayoutInflater;


    protected DDBaseListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Assigned before getViewHolder runs, so subclasses can inflate with it there.
        mLayoutInflater = LayoutInflater.from(parent.getContext());
        return getViewHolder(parent, viewType);
    }

    public abstract VH getViewHolder(@NonNull ViewGroup parent, int viewType);
}
