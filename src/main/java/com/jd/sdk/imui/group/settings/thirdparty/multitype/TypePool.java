/*
 * Contract for a registry that pairs each registered item class with an ItemViewBinder and a
 * Linker, addressed by integer index, with firstIndexOf mapping a class back to an index.
 */
package com.jd.sdk.imui.group.settings.thirdparty.multitype;

import androidx.annotation.NonNull;

public interface TypePool {

    int size();

    int firstIndexOf(@NonNull Class<?> clazz);

    <T> void register(@NonNull Class<? extends T> clazz,
                      @NonNull ItemViewBinder<T, ?> binder,
                      @NonNull Linker<T> linker);

    boolean unregister(@NonNull Class<?> clazz);

    @NonNull
    Class<?> getClass(int index);

    @NonNull
    Linker<?> getLinker(int index);

    @NonNull
    ItemViewBinder<?, ?> getItemViewBinder(int index);
}
