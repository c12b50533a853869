package com.jd.sdk.imui.group.settings.thirdparty.multitype;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Returns an index of {@link ItemViewBinder} according to the item's type and adapter's position.
 */
public interface Linker<T> {

    /**
     * Returns an index of {@link ItemViewBinder} according to the item's type and adapter's position.
     *
     * @param position the adapter's position of item
     * @param model    the item in the adapter
     * @return an index that refers to an {@link ItemViewBinder} which used to bind the item
     */
    @IntRange(from = 0)
    int index(int position, @NonNull final T model);
}
