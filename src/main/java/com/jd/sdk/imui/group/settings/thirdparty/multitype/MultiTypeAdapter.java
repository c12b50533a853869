package com.jd.sdk.imui.group.settings.thirdparty.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items of several classes: each class is registered with
 * the {@link ItemViewBinder} that draws it (or with several, and a {@link Linker} that picks one
 * per item), and an item's view type is the index of its binder in the {@link TypePool}.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private List<?> items = Collections.emptyList();
    @NonNull
    private final TypePool typePool = new MultiTypePool();

    /** One binder for the class; a registration made before for the class is replaced. */
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        Preconditions.checkNotNull(clazz);
        Preconditions.checkNotNull(binder);
        typePool.unregister(clazz);
        register(clazz, binder, new DefaultLinker<T>());
    }

    <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder, @NonNull Linker<T> linker) {
        typePool.register(clazz, binder, linker);
        binder.adapter = this;
    }

    /** Several binders for the class: name them with to(), then how an item picks one. */
    @NonNull
    public <T> OneToManyFlow<T> register(@NonNull Class<? extends T> clazz) {
        Preconditions.checkNotNull(clazz);
        typePool.unregister(clazz);
        return new OneToManyBuilder<>(this, clazz);
    }

    public void setItems(@NonNull List<?> items) {
        Preconditions.checkNotNull(items);
        this.items = items;
    }

    @NonNull
    public List<?> getItems() {
        return items;
    }

    @NonNull
    public TypePool getTypePool() {
        return typePool;
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = items.get(position);
        int index = typePool.firstIndexOf(item.getClass());
        if (index == -1) {
            throw new IllegalStateException("No binder registered for " + item.getClass().getName());
        }
        @SuppressWarnings("unchecked")
        Linker<Object> linker = (Linker<Object>) typePool.getLinker(index);
        return index + linker.index(position, item);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewBinder<?, ?> binder = typePool.getItemViewBinder(viewType);
        return binder.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ItemViewBinder<Object, RecyclerView.ViewHolder> binder =
                (ItemViewBinder<Object, RecyclerView.ViewHolder>) typePool.getItemViewBinder(holder.getItemViewType());
        binder.onBindViewHolder(holder, items.get(position), payloads);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
