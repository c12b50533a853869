package ui.recyclerview.listener;

import android.view.View;

import androidx.annotation.NonNull;

import dd.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Callback for a click on an item. It receives the adapter and the clicked view.
 */
public interface OnItemClickListener {
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position/* 位置*/);
}
