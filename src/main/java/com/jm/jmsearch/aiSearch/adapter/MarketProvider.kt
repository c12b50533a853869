/*
 * Renders one plugin market card for an AiSearchTabData that carries an AiSearchPlugViewBean.
 * bindItem draws the card background, icon, HTML title, usage count and score. It fills a
 * horizontal nested list of supported-scene icons and sets a card click that routes and records
 * the click. A single divider decoration is held in a field and reused by every nested list this
 * provider binds.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.bean.AiSearchPlugViewBean
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.helper.SearchResultTracker
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.entity.InformationMultipleItem
import com.obdanor.entity.InformationMultipleViewHolder
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.ImageTextHelper
import com.obdanor.util.setTextStroke
import com.obdanor.web.view.VerticalDividerItemDecoration
import com.meltatix.utils.CollectionUtils2
import com.meltatix.utils.FormatUtils

/**
 * @description: 服务插件市场
 */
class MarketProvider : InformationMultipleAdapter() {

    /**
     * Created lazily on the first bind from that holder's context and never rebuilt, so all later
     * binds share this one instance.
     */
    private var dividerDecoration: VerticalDividerItemDecoration? = null

    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.ai_search_plugin_market_type
    }

    override fun bindItem(holder: InformationMultipleViewHolder, item: InformationMultipleItem) {
        // Runs before the type checks, so the first bind creates the decoration even for an item
        // that is not rendered.
        if (dividerDecoration == null) {
            dividerDecoration = VerticalDividerItemDecoration.DividerBuilder(holder.itemView.context)
                .setDividerWidth(DensityUtils.dp2px(holder.itemView.context, 6f))
                .build()
        }
        if (item is AiSearchTabData<*>) {
            if (item.data is AiSearchPlugViewBean) {
                val data = item.data as AiSearchPlugViewBean
                // 卡片背景
                with(ViewBackgroundHelper) {
                    holder.getView<View>(R.id.constraintLayout).applyBackground(cornerRadius = 2131165688, solidColor = 2131101089)
                }
                // 图标
                val icon = holder.getView(R.id.plugin_market_icon_iv) as ImageView
                // A null icon URL is passed as an empty string together with the default plugin
                // icon drawable.
                ImageTextHelper.loadImageWithPlaceholder(data.icon ?: "", icon,R.drawable.jm_search_plugin_icon_default,6)
                // 描述
                val title = holder.getView(R.id.plugin_market_desc_tv) as TextView
                title.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(data.title ?: "", Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(data.title ?: "")
                }
                holder.setText(R.id.plugin_market_usage_tv, "${data.useCount}人使用")
                val score = holder.getView(R.id.plugin_market_score_tv) as TextView
                score.setTextStroke(1.1f)
                score.text = "${data.avgScore} 分"
                val recyclerView = holder.getView(R.id.recommend_plugin_icon_list) as RecyclerView
                val list = data.supportSense
                // The nested list is shown only when supportSense is non-null and non-empty;
                // otherwise it is set to GONE.
                if (list != null && !CollectionUtils2.isListEmpty(list)) {
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                    // Removing before adding leaves the shared decoration attached once to a
                    // recycled list, rather than adding one more copy of the spacing on each bind.
                    dividerDecoration?.let {
                        recyclerView.removeItemDecoration(it)
                        recyclerView.addItemDecoration(it)
                    }
                    // Every bind builds a fresh adapter over a copy of the list.
                    val adapter = MarketPluginIconAdapter().apply {
                        setNewInstance(list.toMutableList())
                    }
                    recyclerView.adapter = adapter
                }else {
                    recyclerView.visibility = View.GONE
                }
                // 点击事件
                val constraintLayout = holder.getView(R.id.constraintLayout) as ConstraintLayout
                constraintLayout.setOnClickListener {
                    val api = data.routerMessage?.api
                    val param = data.routerMessage?.param
                    // Only api must be non-blank. param may be null and is passed to the router
                    // and into the link as it is, so api "a" with no param gives link "a-null".
                    // The label written into trackData differs from the answer row's.
                    if (!FormatUtils.isNullOrBlank(api)) {
                        MutualRouter.openWithParam(it.context, api, param)
                        SearchResultTracker.trackModuleClick(it.context, item.trackData.apply {
                            link = "${api}-${param}"
                            searchResultType = "服务市场"
                        })
                    }
                }
            }
        }

    }

    override fun getItemType2(): Int {
        return 48
    }
}
