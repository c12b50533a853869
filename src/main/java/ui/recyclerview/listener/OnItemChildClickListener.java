package ui.recyclerview.listener;

import android.view.View;

import androidx.annotation.NonNull;

import dd.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Callback for a click on a child view inside an item. It receives the adapter, that view and the
 * item's position.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
