package com.jd.sdk.imui.group.settings.thirdparty.multitype;

import androidx.annotation.NonNull;

/**
 * Returns an {@link ItemViewBinder} class according to the item's type and adapter's position.
 *
 * @see #index
 */
public interface ClassLinker<T> {

    /**
     * Returns an {@link ItemViewBinder} class according to the item's type and adapter's position.
     *
     * @param position the adapter's position of item
     * @param model    the item in the adapter
     * @return an {@link ItemViewBinder} class which is used to bind the item
     */
    @NonNull
    Class<? extends ItemViewBinder<T, ?>> index(int position, @NonNull final T model);
}
