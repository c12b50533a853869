package com.jd.sdk.imui.group.settings.thirdparty.multitype;

import androidx.annotation.NonNull;

/**
 * The one-to-many registration of {@link MultiTypeAdapter#register(Class)}: the binders given to
 * {@link #to}, then the linker that picks one of them (by its index in to(), or by its class).
 */
class OneToManyBuilder<T> implements OneToManyFlow<T>, OneToManyEndpoint<T> {
    private final MultiTypeAdapter adapter;
    private final Class<? extends T> clazz;
    private ItemViewBinder<T, ?>[] binders;

    OneToManyBuilder(@NonNull MultiTypeAdapter adapter, @NonNull Class<? extends T> clazz) {
        this.adapter = adapter;
        this.clazz = clazz;
    }

    @NonNull
    @Override
    @SafeVarargs
    public final OneToManyEndpoint<T> to(@NonNull ItemViewBinder<T, ?>... binders) {
        Preconditions.checkNotNull(binders);
        this.binders = binders;
        return this;
    }

    @Override
    public void withLinker(@NonNull Linker<T> linker) {
        Preconditions.checkNotNull(linker);
        for (ItemViewBinder<T, ?> binder : binders) {
            adapter.register(clazz, binder, linker);
        }
    }

    @Override
    public void withClassLinker(@NonNull ClassLinker<T> classLinker) {
        Preconditions.checkNotNull(classLinker);
        withLinker((position, model) -> {
            Class<?> wanted = classLinker.index(position, model);
            for (int i = 0; i < binders.length; i++) {
                if (binders[i].getClass().equals(wanted)) {
                    return i;
                }
            }
            throw new IndexOutOfBoundsException(wanted.getName() + " is not among the binders of " + clazz.getName());
        });
    }
}
