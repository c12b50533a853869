package com.talrinor.payment.quanotor.util.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list that tells its callback after each change (an item added, removed or replaced).
 */
public class NotifyList<T> extends AbstractList<T> {

    public interface Callback {
        void dataChanged();
    }

    @NonNull
    private final List<T> list;
    @Nullable
    private final Callback callback;

    public NotifyList(@Nullable List<T> list, @Nullable Callback callback) {
        this.list = list != null ? list : new ArrayList<T>();
        this.callback = callback;
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public T set(int index, T element) {
        T old = list.set(index, element);
        notifyChanged();
        return old;
    }

    @Override
    public void add(int index, T element) {
        list.add(index, element);
        notifyChanged();
    }

    @Override
    public T remove(int index) {
        T old = list.remove(index);
        notifyChanged();
        return old;
    }

    private void notifyChanged() {
        if (callback != null) {
            callback.dataChanged();
        }
    }
}
