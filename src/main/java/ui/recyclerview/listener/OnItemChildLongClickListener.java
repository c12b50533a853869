package ui.recyclerview.listener;

import android.view.View;

import androidx.annotation.NonNull;

import dd.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Callback for a long click on a child view inside an item. It returns a boolean to its caller.
 */
public interface OnItemChildLongClickListener {
    boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
