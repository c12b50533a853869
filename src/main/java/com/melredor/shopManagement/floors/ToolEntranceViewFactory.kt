/*
 * Builds the tool entry view for a layout type and inflates its binding without attaching it to
 * the container. It calls initView before returning, so the adapter, click handling and first
 * fetch are already set up. The caller still has to add rootView to the container.
 */
package com.melredor.shopManagement.floors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.jm.memodule.databinding.FloorShopMgtToolGridBinding
import com.jm.sdk.databinding.CommonRecyclerviewLayoutBinding
import kotlin.jvm.JvmStatic

/**
 * 功能入口创建工厂
 */
object ToolEntranceViewFactory {
    /**
     * 网格样式
     */
    const val TYPE_GRID: Int = 1

    /**
     * 列表样式
     */
    const val TYPE_LIST: Int = 2

    @JvmStatic
    fun create(
        lifecycleOwner: LifecycleOwner,
        type: Int,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ToolEntranceView<*> {
        val view = when (type) {
            TYPE_GRID -> {
                val binding =
                    FloorShopMgtToolGridBinding.inflate(inflater, container, false)
                GridToolEntranceView(lifecycleOwner, binding)
            }

            TYPE_LIST -> {
                val binding =
                    CommonRecyclerviewLayoutBinding.inflate(
                        inflater,
                        container,
                        false
                    )
                ListToolEntranceView(lifecycleOwner, binding)
            }

            else -> {
                val binding = FloorShopMgtToolGridBinding.inflate(inflater, container, false)
                GridToolEntranceView(lifecycleOwner, binding)
            }
        }
        // initView receives the container so the list variant can pad it and read its context.
        view.initView(container)
        return view
    }
}
