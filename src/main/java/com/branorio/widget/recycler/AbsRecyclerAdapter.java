package com.branorio.widget.recycler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over its own items; each row shows its item through its holder.
 */
public abstract class AbsRecyclerAdapter<T, VH extends AbsViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private final List<T> items = new ArrayList<>();

    @Nullable
    public T get(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void clear() {
        items.clear();
    }

    public void addAll(@Nullable Collection<? extends T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.update(get(position), position, items.size());
    }
}
