/*
 * Forwards each call to the wrapped producer, so the owner is fetched again every time this is
 * invoked.
 */
package com.jd.jm.cbench.activity

import androidx.lifecycle.ViewModelStoreOwner

public class FloorSettingPageViewModelsDefault2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
