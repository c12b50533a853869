package com.jd.sdk.imui.group.settings.thirdparty.multitype;

import androidx.annotation.NonNull;

/**
 * A class that able to link item type and index to its {@link ItemViewBinder}.
 *
 * @see #withLinker
 * @see #withClassLinker
 */
public interface OneToManyEndpoint<T> {

    /**
     * Transforms the current one to many flow to an {@link Linker} transform.
     *
     * @param linker the linker used to transfer index of {@link ItemViewBinder}
     */
    void withLinker(@NonNull final Linker<T> linker);

    /**
     * Transforms the current one to many flow to a {@link ClassLinker} transform.
     *
     * @param linker the linker used to transfer {@link ItemViewBinder} class
     */
    void withClassLinker(@NonNull final ClassLinker<T> linker);
}
