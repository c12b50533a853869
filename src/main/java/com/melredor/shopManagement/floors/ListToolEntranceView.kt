/*
 * Shows tool entries as a vertical list with 10dp dividers, inside a container padded 8dp on each
 * side and 10dp at the bottom. All setup happens in onAttachView, which the base class runs before
 * any data is loaded.
 */
package com.melredor.shopManagement.floors

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.jm.sdk.databinding.CommonRecyclerviewLayoutBinding
import com.jm.ui.util.DensityUtils
import com.obdanor.web.view.HorizontalDividerItemDecoration

class ListToolEntranceView(
    lifecycleOwner: LifecycleOwner,
    viewBinding: CommonRecyclerviewLayoutBinding,
    private val layoutType: Int = ToolEntranceViewFactory.TYPE_LIST
) : ToolEntranceView<CommonRecyclerviewLayoutBinding>(lifecycleOwner, viewBinding) {

    override fun getLayoutType(): Int {
        return layoutType
    }

    override fun onAttachView(container: ViewGroup?) {
        super.onAttachView(container)
        // Padding goes on the passed container, not on the list. If 1dp converts to 3px, the sides
        // get 24px and the bottom gets 30px.
        container?.let {
            val density = DensityUtils.dp2px(it.context, 1f)
            it.setPadding(8 * density, 0, 8 * density, 10 * density)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.setHasFixedSize(true)
        val context = container?.context
        // Without a container there is no context here, so the list gets neither a layout manager
        // nor dividers.
        if (context != null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(
                    context
                )
                    .size(DensityUtils.dp2px(context, 10f))
                    .build()
            )
        }
    }
}
