/*
 * Renders the official-apps block as a two-column grid. bindItem takes the item's data as a list
 * of OfficialPluginData, and clicking a grid cell opens that plugin through the PluginService
 * found by router URI. While the plugin opens, a loading dialog is shown and handed to a
 * PluginDismissCallback, which closes it on success or failure. The click is then recorded with
 * SearchResultTracker.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.jm.router.Router
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.entity.OfficialPluginData
import com.jm.jmsearch.aiSearch.helper.SearchResultTracker
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showLoadingDialog
import com.jm.ui.util.DensityUtils
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder
import com.obdanor.router.service.PluginService
import com.obdanor.web.view.HorizontalDividerItemDecoration
import com.obdanor.web.view.VerticalDividerItemDecoration
import com.meltatix.utils.CollectionUtils2

/**
 * @description: 官方应用
 */
class OfficialPluginProvider : InformationMultipleAdapter() {
    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.ai_search_official_plugin

    override fun getItemType2(): Int = 47

    override fun bindItem(holder: InformationMultipleViewHolder, item: InformationMultipleItem) {
        if (item is AiSearchTabData<*>) {
            // The cast checks only that data is a List, because element types are erased at
            // runtime. A null or empty list ends binding without touching the view.
            val data = item.data as? List<OfficialPluginData>
            if (data == null || CollectionUtils2.isListEmpty(data)) return
            // Elements of other types are dropped here; for example, a list of three with one
            // foreign element leaves two cells.
            val newData = data.filterIsInstance<OfficialPluginData>()
            // Captured once per bind, so every click on this grid mutates this same tracking
            // object.
            val trackData = item.trackData
            (holder.getView(R.id.official_plugin_list) as RecyclerView).apply {
                if (newData.isNotEmpty()) {
                    val adapter = OfficialPluginAdapter().apply {
                        setNewInstance(newData.toMutableList())
                    }
                    visibility = View.VISIBLE
                    layoutManager = GridLayoutManager(context, 2)
                    // Decorations are added only to a list that has none, so rebinding a recycled
                    // view does not stack extra spacing.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(
                            HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(
                                context
                            )
                                .setSizePx(DensityUtils.dp2px(context, 10f))
                                .build()
                        )
                        addItemDecoration(
                            VerticalDividerItemDecoration.DividerBuilder(context)
                                .setDividerWidth(DensityUtils.dp2px(context, 12f))
                                .build()
                        )
                    }
                    this.adapter = adapter
                    adapter.setOnItemClickListener { adapter, view, position ->
                        val bean = adapter.data[position] as? OfficialPluginData
                        val plugin = bean?.plugin
                        val pluginService =
                            Router.getServiceByUri(
                                PluginService::class.java,
                                "/JmWorkbenchModule/PluginKit"
                            )
                        if (pluginService == null || plugin == null) return@setOnItemClickListener
                        val loadingDialog = showLoadingDialog(view.context, JmDialogConfig())
                        loadingDialog.show()
                        // The tag is set on the plugin object held by the list entry itself,
                        // before the plugin is opened.
                        plugin.enterTag = "Workstation_Search"
                        pluginService.openPlugin(view.context, plugin, PluginDismissCallback(loadingDialog))

                        SearchResultTracker.trackModuleClick(view.context, trackData.apply {
                            link = "openPlugin - ${plugin.serviceCode}/${plugin.serviceName}"
                            searchResultType = "官方应用"
                        })
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }
    }
}
