/*
 * Maps dispatch code strings to factory lambdas and builds floor views on demand; registering a
 * code that is already present replaces its earlier factory.
 */
package com.jd.jm.workbench.floor.dispatch

import com.jd.jm.cbench.floor.view.FloorBaseView
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter

/**
 * @Description 楼层工厂注册表
 */
class FloorFactoryRegistry {

    private val factories =
        mutableMapOf<String, () -> FloorBaseView<out PageFloorBasePresenter<*,*>>>()

    fun registerFactory(
        dispatchCode: String,
        factory: () -> FloorBaseView<out PageFloorBasePresenter<*,*>>
    ) {
        // Empty codes are dropped here, matching hasFactory, which rejects them too.
        if (dispatchCode.isEmpty()) return
        factories[dispatchCode] = factory
    }

    fun createFloor(dispatchCode: String): FloorBaseView<out PageFloorBasePresenter<*,*>>? {
        // Returns null for an unknown code; otherwise each call runs the lambda again.
        return factories[dispatchCode]?.invoke()
    }

    fun hasFactory(dispatchCode: String?): Boolean {
        return !dispatchCode.isNullOrEmpty() && factories.containsKey(dispatchCode)
    }
}
