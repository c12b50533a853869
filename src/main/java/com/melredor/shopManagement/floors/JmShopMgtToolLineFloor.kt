/*
 * Does the same job as the tool floor, but extends JmFloorBaseView directly, keeps the entrance
 * private and asks ToolEntranceViewFactory for variant 2. The entrance's root becomes the floor
 * content. Refreshes are forwarded to it, and on destroy it is detached and this floor is
 * unregistered from RxBus2.
 */
package com.melredor.shopManagement.floors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obdanor.arch.floor.JmFloorBaseView
import com.meltatix.rxbus.RxBus2

class JmShopMgtToolLineFloor : JmFloorBaseView() {
    private var toolEntrance: ToolEntranceView<*>? = null

    override fun createContentView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        toolEntrance = ToolEntranceViewFactory.create(this, 2, inflater, group, bundle)
        // A null entrance falls back to an empty View, and later refresh and destroy calls skip
        // it.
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
