/*
 * Fills a floor with a tool entrance view that ToolEntranceViewFactory builds with the argument 1,
 * and returns that view's root as content. Refreshes are forwarded to it. On destroy the view is
 * detached and this floor is unregistered from RxBus2.
 */
package com.melredor.shopManagement.floors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltatix.rxbus.RxBus2

class JmShopMgtToolFloor : JmShopMgtBase() {
    var toolEntrance: ToolEntranceView<*>? = null

    override fun createContentView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        toolEntrance = ToolEntranceViewFactory.create(this, 1, inflater, group, bundle)
        // When the factory returns null, an empty View is used, and refresh and destroy then skip
        // the entrance.
        return toolEntrance?.rootView ?: View(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        toolEntrance?.onDetachView()
        RxBus2.getInstance().unregister(this)
    }

    override fun onRefresh() {
        super.onRefresh()
        toolEntrance?.refresh()
    }
}
