package com.jd.jm.workbench.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.push.ImagePickerAdapter;
import com.meltatix.imagebrowse.entity.ImageContent;

import java.util.List;

/**
 * A row of picked pictures with an "add" cell (absent from the tree, written with the members the
 * appeal form calls; the older app's `jmworkstation/widget/ForumImagePicker` stands on its drag-sort
 * list, absent): up to the limit, removable while editable.
 */
public class ForumImagePicker extends RecyclerView {

    public interface OnClickAddListener {
        void onClickAdd();
    }

    public interface OnClickDeleteListener {
        void onDelete(int position);
    }

    private final ImagePickerAdapter adapter;
    private OnClickAddListener addListener;
    private OnClickDeleteListener deleteListener;

    public ForumImagePicker(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ImagePickerAdapter(context);
        adapter.listener = new ImagePickerAdapter.Listener() {
            @Override
            public void onAdd() {
                if (addListener != null) {
                    addListener.onClickAdd();
                }
            }

            @Override
            public void onDelete(int position) {
                if (deleteListener != null) {
                    deleteListener.onDelete(position);
                }
            }
        };
        setAdapter(adapter);
    }

    public void setLimit(int limit) {
        adapter.limit = limit;
        adapter.notifyDataSetChanged();
    }

    /** The older picker's count tips; this row shows none. */
    public void setTipsEnable(boolean enable) {
    }

    public void setEditable(boolean editable) {
        adapter.editable = editable;
        adapter.notifyDataSetChanged();
    }

    /** The older picker's way of telling a failed upload; this row dims the picture. */
    public void setErrorTipMode(int mode) {
    }

    public void setOnClickAddListener(OnClickAddListener listener) {
        addListener = listener;
    }

    public void setOnDeleteListener(OnClickDeleteListener listener) {
        deleteListener = listener;
    }

    public void setOnItemClickListener(ImagePickerAdapter.OnItemClickListener listener) {
        adapter.itemClickListener = listener;
    }

    public List<ImageContent> getImages() {
        return adapter.images;
    }

    public void addImage(ImageContent image) {
        if (adapter.images.size() < adapter.limit) {
            adapter.images.add(image);
            adapter.notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
