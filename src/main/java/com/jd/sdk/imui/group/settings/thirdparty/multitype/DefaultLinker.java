/*
 * Linker that ignores position and item and always selects binder index 0.
 */
package com.jd.sdk.imui.group.settings.thirdparty.multitype;

import androidx.annotation.NonNull;

final class DefaultLinker<T> implements Linker<T> {

    @Override
    public int index(int position, @NonNull final T model) {
        return 0;
    }
}
