/*
 * Multi-type list adapter for the AI search tab that routes each row to a handler chosen by view
 * type. The init block registers each handler once, mapping its type to both the handler and its
 * layout. Binding, bind-time and recycle-time callbacks then look the handler up by the holder's
 * view type. One ExposureTracker is shared with the title provider and sends exposure events only
 * for the AI search tab.
 */
package com.jm.jmsearch.aiSearch.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.jm.jmsearch.R
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder
import com.meltatix.utils.ExposureRule
import com.meltatix.utils.ExposureTracker

open class AiSearchTabAdapter(list: List<InformationMultipleItem>?) :
    BaseMultiItemQuickAdapter<InformationMultipleItem, InformationMultipleViewHolder>(list?.toMutableList()),
    LoadMoreModule {
    /**
     * Keyed by view type; a later handler with the same type replaces the earlier one in the map.
     */
    private val itemHandlers = LinkedHashMap<Int, InformationMultipleAdapter>()

    private var exposureTracker = ExposureTracker.create {
        defaultRule = ExposureRule(0.3f, 2000L)
        // Extra params become TrackParam pairs, but only events whose jm_search_results_tab param
        // equals the AI search label are sent.
        onReport = { appContext, event ->
            val map = event.extraParams
            val params = map.map { TrackParam.of(it.key, it.value) }.toTypedArray()
            if (event.extraParams["jm_search_results_tab"] == "AI搜索") {
                JdmaTracker.sendExposure(appContext, event.eventId, params)
            }
        }
    }


    init {
        registerHandler(GapSpacerDelegate())
        registerHandler(SearchTitleProvider(exposureTracker))
        registerHandler(SearchCardProvider())
        registerHandler(ArticleCardDelegate())
        registerHandler(OrderCardDelegate())
        registerHandler(BestRecSkuProvider())
        registerHandler(OfficialPluginProvider())
        registerHandler(MarketProvider())
        registerHandler(AnswerProvider())
        registerHandler(VideoCardDelegate())
        registerHandler(ArticleInformationAdapter())
        registerHandler(ItemAiAnswerAdapter())
        registerHandler(SearchDateListDelegate())
        registerHandler(OrderProvider())
        addChildClickViewIds(R.id.tvClickMore)
    }

    private fun registerHandler(handler: InformationMultipleAdapter) {
        itemHandlers[handler.getItemType2()] = handler
        addItemType(handler.getItemType2(), handler.getLayoutResId())
    }

    /**
     * Releases the tracker shared with SearchTitleProvider.
     */
    fun resetExposure() {
        exposureTracker.release()
    }

    /**
     * Rows whose view type has no registered handler are left unbound.
     */
    override fun convert(helper: InformationMultipleViewHolder, item: InformationMultipleItem) {
        val handler = itemHandlers[helper.itemViewType]
        handler?.bindItem(helper, item)
    }

    override fun onBindViewHolder(holder: InformationMultipleViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val handler = itemHandlers[holder.itemViewType]
        handler?.onItemChildClick(holder, data[position], position)
    }

    override fun onViewRecycled(holder: InformationMultipleViewHolder) {
        super.onViewRecycled(holder)
        val position = holder.bindingAdapterPosition
        // A holder already detached from the data has no position, so the lookup into data is
        // skipped.
        if (position == RecyclerView.NO_POSITION) return
        val handler = itemHandlers[holder.itemViewType]
        handler?.onItemClick(holder, data[position], position)
    }
}
