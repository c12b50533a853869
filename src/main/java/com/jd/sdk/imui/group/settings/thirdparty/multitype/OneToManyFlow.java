package com.jd.sdk.imui.group.settings.thirdparty.multitype;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/**
 * A class that able to start one to many flow configuration.
 */
public interface OneToManyFlow<T> {

    /**
     * Transforms the current many to one flow to a one to many flow.
     *
     * @param binders the binders linked to the type
     * @return an {@link OneToManyEndpoint} which is used to link its type feature to {@link ItemViewBinder}
     */
    @CheckResult
    @NonNull
    OneToManyEndpoint<T> to(@NonNull final ItemViewBinder<T, ?>... binders);
}
